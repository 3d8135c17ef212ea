/*
 * Dagger Factory that returns a new ActivityDiaryDayMoveInteractor from its no-argument
 * constructor on every get() call, with no dependencies to supply.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayMoveInteractor_Factory implements Factory {
  @Override
  public Object get() {
    return new ActivityDiaryDayMoveInteractor();
  }

  public static final class InstanceHolder {}
}
