/*
 * Dagger MembersInjector for ActivityDiaryDayItemMapper; it takes an existing mapper as Object and
 * casts it.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDayItemMapper_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityDiaryDayItemMapper mapper = (ActivityDiaryDayItemMapper) o;
    throw null;
  }
}
