/*
 * Dagger MembersInjector for FitnessJoinedGroupsSyncWorker, used to fill the injectable members of
 * an existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessJoinedGroupsSyncWorker_MembersInjector implements MembersInjector<FitnessJoinedGroupsSyncWorker> {

  @Override
  public void injectMembers(FitnessJoinedGroupsSyncWorker instance) {
    throw null;
  }
}
