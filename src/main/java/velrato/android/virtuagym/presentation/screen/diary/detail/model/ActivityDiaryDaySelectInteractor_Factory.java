/*
 * Dagger Factory that returns a new ActivityDiaryDaySelectInteractor from its no-argument
 * constructor on each get() call.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDaySelectInteractor_Factory implements Factory {
  @Override
  public Object get() {
    return new ActivityDiaryDaySelectInteractor();
  }
}
