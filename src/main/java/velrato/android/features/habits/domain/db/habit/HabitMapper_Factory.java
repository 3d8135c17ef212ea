/*
 * Dagger factory that supplies a HabitMapper, constructing a new instance with no arguments per
 * get call.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.Factory;

public final class HabitMapper_Factory implements Factory<HabitMapper> {
  @Override
  public HabitMapper get() {
    return new HabitMapper();
  }

  public static final class InstanceHolder {
    
  }
}
