/*
 * Implements Dagger's Factory interface, the provider contract that Dagger calls, for
 * HabitActivityRepository.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.internal.Factory;

public final class HabitActivityRepository_Factory implements Factory<HabitActivityRepository> {
  @Override
  public HabitActivityRepository get() {
    throw null;
  }
}
