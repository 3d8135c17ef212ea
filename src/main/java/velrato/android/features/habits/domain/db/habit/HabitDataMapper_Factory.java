/*
 * Dagger factory that supplies a HabitDataMapper, constructing a new one with no arguments on
 * every get call.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.Factory;

public final class HabitDataMapper_Factory implements Factory<HabitDataMapper> {
  @Override
  public HabitDataMapper get() {
    return new HabitDataMapper();
  }

  public static final class InstanceHolder {
    
  }
}
