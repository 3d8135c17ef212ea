/*
 * Dagger members injector: injectMembers() casts its argument to CoachClientGoalInteractor, then
 * throws a NullPointerException without setting fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.goal;

import dagger.MembersInjector;

public final class CoachClientGoalInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CoachClientGoalInteractor instance = (CoachClientGoalInteractor) o;
    throw null;
  }
}
