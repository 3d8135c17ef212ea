/*
 * Dagger MembersInjector whose injectMembers works on an already built MyCoachBreadCrumbPresenter
 * rather than creating one.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter;

import dagger.MembersInjector;

public final class MyCoachBreadCrumbPresenter_MembersInjector implements MembersInjector<MyCoachBreadCrumbPresenter> {
  @Override
  public void injectMembers(MyCoachBreadCrumbPresenter instance) {
    throw null;
  }
}
