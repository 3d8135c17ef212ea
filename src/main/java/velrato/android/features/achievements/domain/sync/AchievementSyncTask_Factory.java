/*
 * Declares Dagger's Factory for AchievementSyncTask, the Provider type whose get() Dagger calls to
 * obtain an instance.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.Factory;

public final class AchievementSyncTask_Factory implements Factory<AchievementSyncTask> {
  @Override
  public AchievementSyncTask get() {
    throw null;
  }
}
