/*
 * Dagger MembersInjector for SyncWorkerManager whose injectMembers sets no fields and throws a
 * NullPointerException whenever it is called.
 */
package velrato.android.common.domain.sync.worker;

import dagger.MembersInjector;

public final class SyncWorkerManager_MembersInjector implements MembersInjector<SyncWorkerManager> {
  @Override
  public void injectMembers(SyncWorkerManager instance) {
    throw null;
  }
}
