/*
 * Dagger MembersInjector for MyCoachBreadCrumbFragment, used after Android creates the fragment,
 * since Dagger does not construct fragments.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.view;

import dagger.MembersInjector;

public final class MyCoachBreadCrumbFragment_MembersInjector implements MembersInjector<MyCoachBreadCrumbFragment> {
  @Override
  public void injectMembers(MyCoachBreadCrumbFragment instance) {
    throw null;
  }
}
