/*
 * Dagger MembersInjector for HomeNavigationPresenter, called with an instance that has already
 * been constructed.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter;

import dagger.MembersInjector;

public final class HomeNavigationPresenter_MembersInjector
    implements MembersInjector<HomeNavigationPresenter> {
  @Override
  public void injectMembers(HomeNavigationPresenter instance) {
    throw null;
  }

}
