/*
 * Dagger Factory whose get() first builds an ActivityDiaryDayListItemPlanGrouper, starting with
 * empty maps and zero counters.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model;

import dagger.internal.Factory;

public final class ActivityDiaryDayListItemPlanGrouper_Factory implements Factory {
  @Override
  public Object get() {
    new ActivityDiaryDayListItemPlanGrouper();
    throw null;
  }
}
