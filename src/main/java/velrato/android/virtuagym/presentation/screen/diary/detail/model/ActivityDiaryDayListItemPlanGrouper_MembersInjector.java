/*
 * Dagger MembersInjector for ActivityDiaryDayListItemPlanGrouper; injectMembers casts its Object
 * argument to the grouper type.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.MembersInjector;

public final class ActivityDiaryDayListItemPlanGrouper_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityDiaryDayListItemPlanGrouper grouper = (ActivityDiaryDayListItemPlanGrouper) o;
    throw null;
  }
}
