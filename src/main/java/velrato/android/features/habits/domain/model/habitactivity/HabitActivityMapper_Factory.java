/*
 * Implements Dagger's Factory interface, the provider contract that Dagger calls, for
 * HabitActivityMapper.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.internal.Factory;

public final class HabitActivityMapper_Factory implements Factory<HabitActivityMapper> {
  @Override
  public HabitActivityMapper get() {
    throw null;
  }
}
