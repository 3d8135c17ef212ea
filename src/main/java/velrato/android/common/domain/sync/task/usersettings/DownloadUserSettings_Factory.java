/*
 * Dagger Factory for DownloadUserSettings; get() returns no instance and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.usersettings;

import dagger.internal.Factory;

public final class DownloadUserSettings_Factory implements Factory<DownloadUserSettings> {
  @Override
  public DownloadUserSettings get() {
    throw null;
  }
}
