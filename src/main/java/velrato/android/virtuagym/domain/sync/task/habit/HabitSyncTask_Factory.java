/*
 * Dagger Factory for HabitSyncTask; a component calls get() each time it needs an instance.
 */
package velrato.android.virtuagym.domain.sync.task.habit;

import dagger.internal.Factory;

public final class HabitSyncTask_Factory implements Factory<HabitSyncTask> {
  @SuppressWarnings("unchecked")
  @Override
  public HabitSyncTask get() {
    throw null;
  }
}
