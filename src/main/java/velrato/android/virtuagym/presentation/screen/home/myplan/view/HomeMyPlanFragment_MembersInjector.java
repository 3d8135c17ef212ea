/*
 * Dagger MembersInjector for HomeMyPlanFragment, called with a fragment the framework has already
 * created.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.view;

import dagger.MembersInjector;

public final class HomeMyPlanFragment_MembersInjector
    implements MembersInjector<HomeMyPlanFragment> {
  @Override
  public void injectMembers(HomeMyPlanFragment instance) {
    throw null;
  }

}
