/*
 * A Dagger MembersInjector for WeekPagerDayView. injectMembers throws NullPointerException without
 * touching the instance.
 */
package velrato.android.virtuagym.presentation.widget.weekpager;

import dagger.MembersInjector;

public final class WeekPagerDayView_MembersInjector implements MembersInjector<WeekPagerDayView> {
  @Override
  public void injectMembers(WeekPagerDayView instance) {
    throw null;
  }
}
