/*
 * Dagger Factory for ActivityDiaryDayItemRepository; get() is Dagger's entry point for one.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayItemRepository_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
