/*
 * Dagger Factory for ActivityDetailInteractor; a component obtains one through get.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model;

import dagger.internal.Factory;

public final class ActivityDetailInteractor_Factory implements Factory<ActivityDetailInteractor> {
  @Override
  public ActivityDetailInteractor get() {
    throw null;
  }
}
