/*
 * Supplies WifiManager by fetching the wifi system service from the module's context. A null
 * service throws a NullPointerException with the message below rather than returning null.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.net.wifi.WifiManager;

public final class ApplicationModule_ProvidesWifiManagerFactory implements Factory<WifiManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesWifiManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    // The lookup runs anew on each get.
    WifiManager result = (WifiManager) module.context.getSystemService(Context.WIFI_SERVICE);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
