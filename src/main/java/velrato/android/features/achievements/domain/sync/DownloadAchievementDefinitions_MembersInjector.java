/*
 * Implements Dagger's MembersInjector for DownloadAchievementDefinitions, the interface Dagger
 * calls to fill an existing object's injected fields after construction.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;

public final class DownloadAchievementDefinitions_MembersInjector implements MembersInjector<DownloadAchievementDefinitions> {
  @Override
  public void injectMembers(DownloadAchievementDefinitions instance) {
    throw null;
  }
}
