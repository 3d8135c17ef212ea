/*
 * Implements Dagger's MembersInjector interface for UserHabitCleanTask, the contract for injecting
 * an existing instance.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.MembersInjector;

public final class UserHabitCleanTask_MembersInjector implements MembersInjector<UserHabitCleanTask> {
  @Override
  public void injectMembers(UserHabitCleanTask instance) {
    throw null;
  }
}
