/*
 * Dagger MembersInjector for ActivityDiaryDayFuturePlanDayRemoveInteractor; it works on an
 * interactor built elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDayFuturePlanDayRemoveInteractor_MembersInjector
    implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    // The cast throws ClassCastException if the argument is any other type.
    ActivityDiaryDayFuturePlanDayRemoveInteractor interactor =
        (ActivityDiaryDayFuturePlanDayRemoveInteractor) o;
    throw null;
  }
}
