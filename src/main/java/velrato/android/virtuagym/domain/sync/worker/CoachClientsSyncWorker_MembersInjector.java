/*
 * Dagger MembersInjector for CoachClientsSyncWorker, used to fill the injectable members of an
 * existing worker.
 */
package velrato.android.virtuagym.domain.sync.worker;

import dagger.MembersInjector;

public final class CoachClientsSyncWorker_MembersInjector implements MembersInjector<CoachClientsSyncWorker> {

  @Override
  public void injectMembers(CoachClientsSyncWorker instance) {
    throw null;
  }
}
