/*
 * A Dagger Factory that builds a new WeekDiaryBus with its no-argument constructor on every get
 * call.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model;

import dagger.internal.Factory;

public final class WeekDiaryBus_Factory implements Factory<WeekDiaryBus> {
  @Override
  public WeekDiaryBus get() {
    return new WeekDiaryBus();
  }

  public static final class InstanceHolder {
  }
}
