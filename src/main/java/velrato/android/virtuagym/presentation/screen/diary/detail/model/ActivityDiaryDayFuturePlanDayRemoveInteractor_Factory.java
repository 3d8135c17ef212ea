/*
 * Dagger Factory for ActivityDiaryDayFuturePlanDayRemoveInteractor; Dagger calls get() when one is
 * requested.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayFuturePlanDayRemoveInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
