/*
 * Implements Dagger's Factory interface, the provider contract, for HabitReminderInteractor.
 */
package velrato.android.features.habits.domain;

import dagger.internal.Factory;

public final class HabitReminderInteractor_Factory implements Factory<HabitReminderInteractor> {
  @Override
  public HabitReminderInteractor get() {
    throw null;
  }
}
