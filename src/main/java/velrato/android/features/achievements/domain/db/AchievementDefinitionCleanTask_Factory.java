/*
 * Dagger Factory for AchievementDefinitionCleanTask, which Dagger queries through get() when the
 * task is requested.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.Factory;

public final class AchievementDefinitionCleanTask_Factory implements Factory<AchievementDefinitionCleanTask> {
  @Override
  public AchievementDefinitionCleanTask get() {
    throw null;
  }
}
