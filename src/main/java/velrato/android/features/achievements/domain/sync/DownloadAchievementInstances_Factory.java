/*
 * Declares Dagger's Factory for DownloadAchievementInstances, the Provider type whose get() Dagger
 * calls to obtain an instance.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.Factory;

public final class DownloadAchievementInstances_Factory implements Factory<DownloadAchievementInstances> {
  @Override
  public DownloadAchievementInstances get() {
    throw null;
  }
}
