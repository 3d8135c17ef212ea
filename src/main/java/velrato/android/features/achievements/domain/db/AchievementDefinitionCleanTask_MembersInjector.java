/*
 * Dagger MembersInjector for AchievementDefinitionCleanTask, pairing with the task's Factory in
 * this package; injectMembers acts on an existing task.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;

public final class AchievementDefinitionCleanTask_MembersInjector implements MembersInjector<AchievementDefinitionCleanTask> {
  @Override
  public void injectMembers(AchievementDefinitionCleanTask instance) {
    throw null;
  }
}
