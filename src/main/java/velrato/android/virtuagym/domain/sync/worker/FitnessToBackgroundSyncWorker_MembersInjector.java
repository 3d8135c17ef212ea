/*
 * Dagger MembersInjector for FitnessToBackgroundSyncWorker, used to fill the injectable members of
 * an existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessToBackgroundSyncWorker_MembersInjector implements MembersInjector<FitnessToBackgroundSyncWorker> {

  @Override
  public void injectMembers(FitnessToBackgroundSyncWorker instance) {
    throw null;
  }
}
