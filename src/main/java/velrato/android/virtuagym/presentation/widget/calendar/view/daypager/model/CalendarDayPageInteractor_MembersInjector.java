/*
 * MembersInjector for CalendarDayPageInteractor; injectMembers casts its argument up front, so
 * passing any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model;

import dagger.MembersInjector;

public final class CalendarDayPageInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarDayPageInteractor instance = (CalendarDayPageInteractor) o;
    throw null;
  }
}
