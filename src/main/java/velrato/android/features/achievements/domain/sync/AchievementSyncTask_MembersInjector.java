/*
 * Implements Dagger's MembersInjector for AchievementSyncTask, the interface Dagger calls to fill
 * an existing object's injected fields.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;

public final class AchievementSyncTask_MembersInjector implements MembersInjector<AchievementSyncTask> {
  @Override
  public void injectMembers(AchievementSyncTask instance) {
    throw null;
  }
}
