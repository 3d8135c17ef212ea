/*
 * Dagger MembersInjector for FitnessNotificationSyncWorker, used to fill the injectable members of
 * an existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessNotificationSyncWorker_MembersInjector implements MembersInjector<FitnessNotificationSyncWorker> {

  @Override
  public void injectMembers(FitnessNotificationSyncWorker instance) {
    throw null;
  }
}
