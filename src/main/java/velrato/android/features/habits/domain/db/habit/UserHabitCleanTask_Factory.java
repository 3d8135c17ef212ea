/*
 * Implements Dagger's Factory interface, the provider contract, for UserHabitCleanTask.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.Factory;

public final class UserHabitCleanTask_Factory implements Factory<UserHabitCleanTask> {
  @Override
  public UserHabitCleanTask get() {
    throw null;
  }
}
