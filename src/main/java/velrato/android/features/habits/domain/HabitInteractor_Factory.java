/*
 * Implements Dagger's Factory interface, the provider contract, for HabitInteractor.
 */
package velrato.android.features.habits.domain;

import dagger.internal.Factory;

public final class HabitInteractor_Factory implements Factory<HabitInteractor> {
  @Override
  public HabitInteractor get() {
    throw null;
  }
}
