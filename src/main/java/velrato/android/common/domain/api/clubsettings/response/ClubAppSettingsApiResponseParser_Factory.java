/*
 * Dagger factory that returns a new ClubAppSettingsApiResponseParser on each get call;
 * InstanceHolder declares no members.
 */
package velrato.android.common.domain.api.clubsettings.response;

import dagger.internal.Factory;

public final class ClubAppSettingsApiResponseParser_Factory implements Factory<ClubAppSettingsApiResponseParser> {
  @Override
  public ClubAppSettingsApiResponseParser get() {
    return new ClubAppSettingsApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
