/*
 * Implements Dagger's MembersInjector for AchievementSyncWorker, the interface Dagger calls to
 * fill an existing object's injected fields.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;

public final class AchievementSyncWorker_MembersInjector implements MembersInjector<AchievementSyncWorker> {
  @Override
  public void injectMembers(AchievementSyncWorker instance) {
    throw null;
  }
}
