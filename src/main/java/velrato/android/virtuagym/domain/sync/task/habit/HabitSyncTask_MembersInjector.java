/*
 * Dagger MembersInjector for HabitSyncTask, used to fill the injectable members of an existing
 * instance.
 */
package velrato.android.virtuagym.domain.sync.task.habit;

import dagger.MembersInjector;

public final class HabitSyncTask_MembersInjector implements MembersInjector<HabitSyncTask> {

  @Override
  public void injectMembers(HabitSyncTask instance) {
    throw null;
  }
}
