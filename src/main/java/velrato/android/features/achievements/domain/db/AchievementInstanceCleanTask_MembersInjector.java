/*
 * Dagger MembersInjector for AchievementInstanceCleanTask, pairing with the task's Factory;
 * injectMembers acts on an existing task.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;

public final class AchievementInstanceCleanTask_MembersInjector implements MembersInjector<AchievementInstanceCleanTask> {
  @Override
  public void injectMembers(AchievementInstanceCleanTask instance) {
    throw null;
  }
}
