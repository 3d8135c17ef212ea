/*
 * Implements Dagger's Factory interface, the provider contract, for HabitFactory.
 */
package velrato.android.features.habits.domain;

import dagger.internal.Factory;

public final class HabitFactory_Factory implements Factory<HabitFactory> {
  @Override
  public HabitFactory get() {
    throw null;
  }
}
