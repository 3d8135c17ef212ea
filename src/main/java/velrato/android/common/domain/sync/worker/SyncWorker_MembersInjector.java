/*
 * Dagger MembersInjector for SyncWorker whose injectMembers sets no fields and throws a
 * NullPointerException on each call.
 */
package velrato.android.common.domain.sync.worker;

import dagger.MembersInjector;

public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
  @Override
  public void injectMembers(SyncWorker instance) {
    throw null;
  }
}
