/*
 * Implements Dagger's MembersInjector for DownloadAchievementInstances, the interface Dagger calls
 * to fill an existing object's injected fields.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.MembersInjector;

public final class DownloadAchievementInstances_MembersInjector implements MembersInjector<DownloadAchievementInstances> {
  @Override
  public void injectMembers(DownloadAchievementInstances instance) {
    throw null;
  }
}
