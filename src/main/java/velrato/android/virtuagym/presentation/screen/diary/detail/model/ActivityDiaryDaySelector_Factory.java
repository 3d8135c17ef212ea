/*
 * Dagger Factory that returns a fresh ActivityDiaryDaySelector from its no-argument constructor
 * each time get() is called.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDaySelector_Factory implements Factory {
  @Override
  public Object get() {
    return new ActivityDiaryDaySelector();
  }

  public static final class InstanceHolder {}
}
