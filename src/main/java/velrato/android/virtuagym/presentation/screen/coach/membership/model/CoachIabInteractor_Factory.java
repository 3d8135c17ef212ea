/*
 * A Dagger Factory whose get method builds a CoachIabInteractor through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model;

import dagger.internal.Factory;

public final class CoachIabInteractor_Factory implements Factory {
  @Override
  public Object get() {
    new CoachIabInteractor();
    throw null;
  }
}
