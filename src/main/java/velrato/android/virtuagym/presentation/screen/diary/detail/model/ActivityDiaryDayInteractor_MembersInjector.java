/*
 * Dagger MembersInjector for ActivityDiaryDayInteractor; injectMembers casts the Object it
 * receives to the interactor type.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDayInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityDiaryDayInteractor interactor = (ActivityDiaryDayInteractor) o;
    throw null;
  }
}
