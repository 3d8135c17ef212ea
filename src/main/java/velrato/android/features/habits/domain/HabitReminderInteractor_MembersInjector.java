/*
 * Implements Dagger's MembersInjector interface for HabitReminderInteractor, the contract for
 * injecting an existing instance.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;

public final class HabitReminderInteractor_MembersInjector implements MembersInjector<HabitReminderInteractor> {
  @Override
  public void injectMembers(HabitReminderInteractor instance) {
    throw null;
  }
}
