/*
 * Dagger MembersInjector for FitnessActivityDirtySyncWorker, used to fill the injectable members
 * of an existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class FitnessActivityDirtySyncWorker_MembersInjector implements MembersInjector<FitnessActivityDirtySyncWorker> {

  @Override
  public void injectMembers(FitnessActivityDirtySyncWorker instance) {
    throw null;
  }
}
