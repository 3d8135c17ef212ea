/*
 * Implements Dagger's MembersInjector interface for ReplaceHabits, the contract for injecting an
 * existing instance.
 */
package velrato.android.features.habits.domain.db.habit.operation;

import dagger.MembersInjector;

public final class ReplaceHabits_MembersInjector implements MembersInjector<ReplaceHabits> {
  @Override
  public void injectMembers(ReplaceHabits instance) {
    throw null;
  }
}
