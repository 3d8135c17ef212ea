/*
 * Dagger Factory for SyncWorkerManager whose get returns no instance and throws a
 * NullPointerException whenever called.
 */
package velrato.android.common.domain.sync.worker;

import dagger.internal.Factory;

public final class SyncWorkerManager_Factory implements Factory<SyncWorkerManager> {
  @Override
  public SyncWorkerManager get() {
    throw null;
  }
}
