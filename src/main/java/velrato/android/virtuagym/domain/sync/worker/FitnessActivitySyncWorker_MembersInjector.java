/*
 * Dagger MembersInjector for FitnessActivitySyncWorker, used to fill the injectable members of an
 * existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessActivitySyncWorker_MembersInjector implements MembersInjector<FitnessActivitySyncWorker> {

  @Override
  public void injectMembers(FitnessActivitySyncWorker instance) {
    throw null;
  }
}
