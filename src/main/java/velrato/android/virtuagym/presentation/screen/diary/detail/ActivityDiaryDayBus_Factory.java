/*
 * Dagger Factory that returns a new ActivityDiaryDayBus on every get() call, though all of them
 * share the static subject.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail;

import dagger.internal.Factory;

public final class ActivityDiaryDayBus_Factory implements Factory {
  @Override
  public Object get() {
    return new ActivityDiaryDayBus();
  }

  public static final class InstanceHolder {}
}
