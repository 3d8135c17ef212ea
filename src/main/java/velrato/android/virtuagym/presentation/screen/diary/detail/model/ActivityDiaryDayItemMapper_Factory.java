/*
 * Dagger Factory for ActivityDiaryDayItemMapper; Dagger calls get() to supply a mapper.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayItemMapper_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
