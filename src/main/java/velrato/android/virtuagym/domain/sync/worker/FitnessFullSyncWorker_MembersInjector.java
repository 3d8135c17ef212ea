/*
 * Dagger MembersInjector for FitnessFullSyncWorker, used to fill the injectable members of an
 * existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessFullSyncWorker_MembersInjector implements MembersInjector<FitnessFullSyncWorker> {

  @Override
  public void injectMembers(FitnessFullSyncWorker instance) {
    throw null;
  }
}
