/*
 * Implements Dagger's MembersInjector interface for HabitWeekInteractor, the contract for
 * injecting an existing instance.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;

public final class HabitWeekInteractor_MembersInjector implements MembersInjector<HabitWeekInteractor> {
  @Override
  public void injectMembers(HabitWeekInteractor instance) {
    throw null;
  }
}
