/*
 * Dagger MembersInjector for HomeExploreFragment; injectMembers receives a fragment the framework
 * has already created.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.view;

import dagger.MembersInjector;

public final class HomeExploreFragment_MembersInjector
    implements MembersInjector<HomeExploreFragment> {
  @Override
  public void injectMembers(HomeExploreFragment instance) {
    throw null;
  }

}
