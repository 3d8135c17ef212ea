/*
 * Dagger MembersInjector for CustomHomeScreenSettingsRepository; it is created with no arguments,
 * so it holds no providers and keeps no state of its own between injections.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.MembersInjector;

public final class CustomHomeScreenSettingsRepository_MembersInjector
    implements MembersInjector<CustomHomeScreenSettingsRepository> {

  public CustomHomeScreenSettingsRepository_MembersInjector() { }

  @Override
  public void injectMembers(CustomHomeScreenSettingsRepository instance) {
    throw null;
  }
}
