/*
 * Dagger MembersInjector for FitnessFromBackgroundSyncWorker, used to fill the injectable members
 * of a worker that is already constructed.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessFromBackgroundSyncWorker_MembersInjector implements MembersInjector<FitnessFromBackgroundSyncWorker> {

  @Override
  public void injectMembers(FitnessFromBackgroundSyncWorker instance) {
    throw null;
  }
}
