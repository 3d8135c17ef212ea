/*
 * Implements Dagger's MembersInjector interface for HabitRepository, the contract for injecting an
 * existing instance.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.MembersInjector;

public final class HabitRepository_MembersInjector implements MembersInjector<HabitRepository> {
  @Override
  public void injectMembers(HabitRepository instance) {
    throw null;
  }
}
