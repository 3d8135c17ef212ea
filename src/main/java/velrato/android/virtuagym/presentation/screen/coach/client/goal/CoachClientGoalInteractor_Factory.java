/*
 * Dagger factory whose get() throws a NullPointerException without creating a
 * CoachClientGoalInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.goal;

import dagger.internal.Factory;

public final class CoachClientGoalInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
