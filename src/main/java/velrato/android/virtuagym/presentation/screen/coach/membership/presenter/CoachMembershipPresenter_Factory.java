/*
 * A Dagger Factory whose get method builds a CoachMembershipPresenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter;

import dagger.internal.Factory;

public final class CoachMembershipPresenter_Factory
    implements Factory {
  @Override
  public Object get() {
    new CoachMembershipPresenter();
    throw null;
  }
}
