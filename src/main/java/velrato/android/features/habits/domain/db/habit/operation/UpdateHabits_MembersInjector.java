/*
 * Implements Dagger's MembersInjector interface for UpdateHabits, the contract for injecting an
 * existing instance.
 */
package velrato.android.features.habits.domain.db.habit.operation;

import dagger.MembersInjector;

public final class UpdateHabits_MembersInjector implements MembersInjector<UpdateHabits> {
  @Override
  public void injectMembers(UpdateHabits instance) {
    throw null;
  }
}
