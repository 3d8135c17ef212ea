/*
 * A raw Dagger MembersInjector for CoachMembershipPresenter; injectMembers casts its argument, so
 * any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter;

import dagger.MembersInjector;

public final class CoachMembershipPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachMembershipPresenter presenter = (CoachMembershipPresenter) instance;
    throw null;
  }
}
