/*
 * Dagger MembersInjector for FitnessLoginSyncWorker, used to fill the injectable members of an
 * existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessLoginSyncWorker_MembersInjector implements MembersInjector<FitnessLoginSyncWorker> {

  @Override
  public void injectMembers(FitnessLoginSyncWorker instance) {
    throw null;
  }
}
