/*
 * Implements Dagger's MembersInjector interface for HabitActivityRepository, the contract for
 * injecting members into an existing instance.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.MembersInjector;

public final class HabitActivityRepository_MembersInjector implements MembersInjector<HabitActivityRepository> {
  @Override
  public void injectMembers(HabitActivityRepository instance) {
    throw null;
  }
}
