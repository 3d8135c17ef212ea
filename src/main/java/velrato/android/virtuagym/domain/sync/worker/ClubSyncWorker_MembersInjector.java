/*
 * Dagger MembersInjector for ClubSyncWorker, used to fill the injectable members of an existing
 * worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class ClubSyncWorker_MembersInjector implements MembersInjector<ClubSyncWorker> {

  @Override
  public void injectMembers(ClubSyncWorker instance) {
    throw null;
  }
}
