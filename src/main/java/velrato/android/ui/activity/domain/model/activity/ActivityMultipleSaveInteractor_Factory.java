/*
 * Dagger Factory for ActivityMultipleSaveInteractor, the interface components call through get()
 * for instances.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.Factory;

public final class ActivityMultipleSaveInteractor_Factory implements Factory<ActivityMultipleSaveInteractor> {
  @Override
  public ActivityMultipleSaveInteractor get() {
    throw null;
  }
}
