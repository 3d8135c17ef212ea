/*
 * Implements Dagger's MembersInjector interface for HabitFactory, the contract for injecting
 * existing instances.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;

public final class HabitFactory_MembersInjector implements MembersInjector<HabitFactory> {
  @Override
  public void injectMembers(HabitFactory instance) {
    throw null;
  }
}
