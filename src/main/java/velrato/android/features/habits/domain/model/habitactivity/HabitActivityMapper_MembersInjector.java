/*
 * Implements Dagger's MembersInjector interface for HabitActivityMapper, the contract for
 * injecting members into an existing instance.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.MembersInjector;

public final class HabitActivityMapper_MembersInjector implements MembersInjector<HabitActivityMapper> {
  @Override
  public void injectMembers(HabitActivityMapper instance) {
    throw null;
  }
}
