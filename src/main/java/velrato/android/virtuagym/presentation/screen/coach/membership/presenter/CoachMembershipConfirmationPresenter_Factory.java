/*
 * A Dagger Factory whose get method builds a CoachMembershipConfirmationPresenter through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter;

import dagger.internal.Factory;

public final class CoachMembershipConfirmationPresenter_Factory
    implements Factory {
  @Override
  public Object get() {
    new CoachMembershipConfirmationPresenter();
    throw null;
  }
}
