/*
 * Dagger factory that returns a new ReplaceClubAppSettings from every get call.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.internal.Factory;

public final class ReplaceClubAppSettings_Factory implements Factory {
  @Override
  public Object get() {
    return new ReplaceClubAppSettings();
  }
}
