/*
 * Dagger MembersInjector for HomeExplorePresenter, whose injectMembers is called with an already
 * constructed instance.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.presenter;

import dagger.MembersInjector;

public final class HomeExplorePresenter_MembersInjector
    implements MembersInjector<HomeExplorePresenter> {
  @Override
  public void injectMembers(HomeExplorePresenter instance) {
    throw null;
  }

}
