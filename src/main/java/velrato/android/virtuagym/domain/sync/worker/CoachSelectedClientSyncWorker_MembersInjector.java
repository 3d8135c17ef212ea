/*
 * Dagger MembersInjector for CoachSelectedClientSyncWorker, used to fill the injectable members of
 * an existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class CoachSelectedClientSyncWorker_MembersInjector implements MembersInjector<CoachSelectedClientSyncWorker> {

  @Override
  public void injectMembers(CoachSelectedClientSyncWorker instance) {
    throw null;
  }
}
