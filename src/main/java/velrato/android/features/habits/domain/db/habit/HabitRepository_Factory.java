/*
 * Implements Dagger's Factory interface, the provider contract, for HabitRepository.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.Factory;

public final class HabitRepository_Factory implements Factory<HabitRepository> {
  @Override
  public HabitRepository get() {
    throw null;
  }
}
