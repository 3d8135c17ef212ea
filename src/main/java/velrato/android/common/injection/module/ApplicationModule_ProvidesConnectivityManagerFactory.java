/*
 * Supplies ConnectivityManager by looking up the connectivity system service on the module's
 * context. If that lookup yields null, checkNotNull throws a NullPointerException with the message
 * below.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.net.ConnectivityManager;

public final class ApplicationModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesConnectivityManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    // The lookup runs again on every get, since this factory keeps nothing.
    ConnectivityManager result = (ConnectivityManager) module.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
