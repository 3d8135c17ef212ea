/*
 * MembersInjector for CalendarDayPageFragment; injectMembers casts the Object it receives, so any
 * non-fragment argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view;

import dagger.MembersInjector;

public final class CalendarDayPageFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarDayPageFragment instance = (CalendarDayPageFragment) o;
    throw null;
  }
}
