/*
 * Dagger MembersInjector for HomeMyPlanPresenter, applied to an instance that is already
 * constructed.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter;

import dagger.MembersInjector;

public final class HomeMyPlanPresenter_MembersInjector
    implements MembersInjector<HomeMyPlanPresenter> {
  @Override
  public void injectMembers(HomeMyPlanPresenter instance) {
    throw null;
  }

}
