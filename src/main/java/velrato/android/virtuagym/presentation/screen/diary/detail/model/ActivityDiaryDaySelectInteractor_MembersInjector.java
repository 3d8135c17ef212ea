/*
 * Dagger MembersInjector for ActivityDiaryDaySelectInteractor; it acts on an interactor already
 * built, cast from Object.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDaySelectInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityDiaryDaySelectInteractor interactor = (ActivityDiaryDaySelectInteractor) o;
    throw null;
  }
}
