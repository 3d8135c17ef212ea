/*
 * Implements Dagger's MembersInjector interface for HabitsSync, the contract for injecting an
 * existing instance.
 */
package velrato.android.features.habits.domain.sync;

import dagger.MembersInjector;

public final class HabitsSync_MembersInjector implements MembersInjector<HabitsSync> {
  @Override
  public void injectMembers(HabitsSync instance) {
    throw null;
  }
}
