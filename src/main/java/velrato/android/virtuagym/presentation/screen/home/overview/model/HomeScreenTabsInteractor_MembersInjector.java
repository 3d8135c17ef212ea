/*
 * Dagger MembersInjector for HomeScreenTabsInteractor, whose injectMembers is handed an already
 * constructed interactor.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model;

import dagger.MembersInjector;

public final class HomeScreenTabsInteractor_MembersInjector
    implements MembersInjector<HomeScreenTabsInteractor> {
  @Override
  public void injectMembers(HomeScreenTabsInteractor instance) {
    throw null;
  }

}
