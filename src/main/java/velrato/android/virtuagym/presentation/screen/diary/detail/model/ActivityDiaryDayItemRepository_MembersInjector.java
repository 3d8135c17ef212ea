/*
 * Dagger MembersInjector for ActivityDiaryDayItemRepository; injectMembers acts on an existing
 * repository after a cast from Object.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDayItemRepository_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityDiaryDayItemRepository repository = (ActivityDiaryDayItemRepository) o;
    throw null;
  }
}
