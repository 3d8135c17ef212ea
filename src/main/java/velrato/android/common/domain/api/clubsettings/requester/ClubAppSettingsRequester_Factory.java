/*
 * Dagger factory for the requester; get throws null, which raises a NullPointerException, so it
 * returns no instance.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.internal.Factory;

public final class ClubAppSettingsRequester_Factory implements Factory<ClubAppSettingsRequester> {
  @Override
  public ClubAppSettingsRequester get() {
    throw null;
  }
}
