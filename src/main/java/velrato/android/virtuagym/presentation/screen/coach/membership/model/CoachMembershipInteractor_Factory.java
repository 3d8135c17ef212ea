/*
 * A Dagger Factory that returns a new CoachMembershipInteractor on every get call, with no caching
 * here.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model;

import dagger.internal.Factory;

public final class CoachMembershipInteractor_Factory implements Factory {
  @Override
  public Object get() {
    return new CoachMembershipInteractor();
  }

  public static final class InstanceHolder {
  }
}
