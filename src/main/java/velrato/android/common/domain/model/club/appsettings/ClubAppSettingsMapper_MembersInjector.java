/*
 * Dagger MembersInjector binding declaration for ClubAppSettingsMapper, whose two mapper fields
 * carry @Inject.
 */
package velrato.android.common.domain.model.club.appsettings;

import dagger.MembersInjector;

public final class ClubAppSettingsMapper_MembersInjector
    implements MembersInjector<ClubAppSettingsMapper> {
  @Override
  public void injectMembers(ClubAppSettingsMapper instance) {
    throw null;
  }
}
