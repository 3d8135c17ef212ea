/*
 * A raw Dagger MembersInjector for CoachMembershipConfirmationPresenter; injectMembers casts its
 * argument, so any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter;

import dagger.MembersInjector;

public final class CoachMembershipConfirmationPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachMembershipConfirmationPresenter presenter = (CoachMembershipConfirmationPresenter) instance;
    throw null;
  }
}
