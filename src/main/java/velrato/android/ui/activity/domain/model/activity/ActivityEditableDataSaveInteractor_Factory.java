/*
 * Dagger Factory for ActivityEditableDataSaveInteractor, the interface components call through
 * get() for instances.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.Factory;

public final class ActivityEditableDataSaveInteractor_Factory implements Factory<ActivityEditableDataSaveInteractor> {
  @Override
  public ActivityEditableDataSaveInteractor get() {
    throw null;
  }
}
