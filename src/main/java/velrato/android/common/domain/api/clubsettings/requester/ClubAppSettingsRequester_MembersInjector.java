/*
 * Dagger members injector for the requester; injectMembers throws null, which raises a
 * NullPointerException, and sets no fields.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.MembersInjector;

public final class ClubAppSettingsRequester_MembersInjector implements MembersInjector<ClubAppSettingsRequester> {
  @Override
  public void injectMembers(ClubAppSettingsRequester instance) {
    throw null;
  }
}
