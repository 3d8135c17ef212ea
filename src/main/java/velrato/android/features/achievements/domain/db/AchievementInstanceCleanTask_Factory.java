/*
 * Dagger Factory for AchievementInstanceCleanTask, which Dagger queries through get() when the
 * task is requested.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.Factory;

public final class AchievementInstanceCleanTask_Factory implements Factory<AchievementInstanceCleanTask> {
  @Override
  public AchievementInstanceCleanTask get() {
    throw null;
  }
}
