/*
 * Dagger factory that builds a new SyncPermissionInteractor on each get call.
 */
package velrato.android.common.domain.sync.permissions;

import dagger.internal.Factory;

public final class SyncPermissionInteractor_Factory implements Factory {
  @Override
  public Object get() {
    return new SyncPermissionInteractor();
  }
}
