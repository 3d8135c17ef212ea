/*
 * Dagger factory that returns a new CustomHomeScreenSettingsMapper from its no-argument
 * constructor on every get call.
 */
package velrato.android.common.domain.model.club.customhomescreensettings;

import dagger.internal.Factory;

public final class CustomHomeScreenSettingsMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new CustomHomeScreenSettingsMapper();
  }

  public static final class InstanceHolder {
  }
}
