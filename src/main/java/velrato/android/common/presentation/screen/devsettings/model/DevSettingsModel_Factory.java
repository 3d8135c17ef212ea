/*
 * Dagger Factory for DevSettingsModel: get() returns a fresh no-argument instance on each call
 * without caching, and the nested InstanceHolder is empty.
 */
package velrato.android.common.presentation.screen.devsettings.model;

import dagger.internal.Factory;

public final class DevSettingsModel_Factory implements Factory<DevSettingsModel> {
  @Override
  public DevSettingsModel get() {
    return new DevSettingsModel();
  }

  public static final class InstanceHolder {
  }
}
