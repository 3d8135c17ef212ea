/*
 * Dagger Factory for ActivityDiaryDayInteractor; get() is the call Dagger uses to obtain one.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
