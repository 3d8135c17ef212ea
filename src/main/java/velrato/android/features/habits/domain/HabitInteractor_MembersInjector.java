/*
 * Implements Dagger's MembersInjector interface for HabitInteractor, the contract for injecting
 * existing instances.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;

public final class HabitInteractor_MembersInjector implements MembersInjector<HabitInteractor> {
  @Override
  public void injectMembers(HabitInteractor instance) {
    throw null;
  }
}
