/*
 * Implements Dagger's Factory interface, the provider contract, for HabitWeekInteractor.
 */
package velrato.android.features.habits.domain;

import dagger.internal.Factory;

public final class HabitWeekInteractor_Factory implements Factory<HabitWeekInteractor> {
  @Override
  public HabitWeekInteractor get() {
    throw null;
  }
}
