/*
 * Dagger factory that returns a new SyncBus from every get call.
 */
package velrato.android.common.domain.sync;

import dagger.internal.Factory;

public final class SyncBus_Factory implements Factory {
  @Override
  public Object get() {
    return new SyncBus();
  }

  public static final class InstanceHolder {
  }
}
