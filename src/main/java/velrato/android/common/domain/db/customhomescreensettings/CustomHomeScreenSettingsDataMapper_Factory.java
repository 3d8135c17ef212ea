/*
 * Dagger Factory whose get builds a new CustomHomeScreenSettingsDataMapper with the no-argument
 * constructor on every call; it caches nothing, so callers never share an instance.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.internal.Factory;

public final class CustomHomeScreenSettingsDataMapper_Factory
    implements Factory<CustomHomeScreenSettingsDataMapper> {
  @Override
  public CustomHomeScreenSettingsDataMapper get() {
    return new CustomHomeScreenSettingsDataMapper();
  }

  public static final class InstanceHolder {
  }
}
