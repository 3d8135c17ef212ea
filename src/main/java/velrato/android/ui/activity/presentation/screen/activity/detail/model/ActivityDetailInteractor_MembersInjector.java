/*
 * Dagger MembersInjector for ActivityDetailInteractor, used to set injected members on an
 * interactor that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model;

import dagger.MembersInjector;

public final class ActivityDetailInteractor_MembersInjector implements MembersInjector<ActivityDetailInteractor> {
  @Override
  public void injectMembers(ActivityDetailInteractor instance) {
    throw null;
  }
}
