/*
 * Implements Dagger's MembersInjector interface for InsertHabits, the contract for injecting an
 * existing instance.
 */
package velrato.android.features.habits.domain.db.habit.operation;

import dagger.MembersInjector;

public final class InsertHabits_MembersInjector implements MembersInjector<InsertHabits> {
  @Override
  public void injectMembers(InsertHabits instance) {
    throw null;
  }
}
