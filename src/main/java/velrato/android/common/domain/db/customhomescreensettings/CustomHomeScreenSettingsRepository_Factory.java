/*
 * Dagger Factory for CustomHomeScreenSettingsRepository, with only the implicit default
 * constructor and no fields or providers.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.internal.Factory;

public final class CustomHomeScreenSettingsRepository_Factory
    implements Factory<CustomHomeScreenSettingsRepository> {
  @Override
  public CustomHomeScreenSettingsRepository get() {
    throw null;
  }
}
