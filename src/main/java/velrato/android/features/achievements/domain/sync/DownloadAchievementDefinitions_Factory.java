/*
 * Declares Dagger's Factory for DownloadAchievementDefinitions, the Provider type whose get()
 * Dagger calls to obtain an instance.
 */
package velrato.android.features.achievements.domain.sync;

import dagger.internal.Factory;

public final class DownloadAchievementDefinitions_Factory implements Factory<DownloadAchievementDefinitions> {
  @Override
  public DownloadAchievementDefinitions get() {
    throw null;
  }
}
