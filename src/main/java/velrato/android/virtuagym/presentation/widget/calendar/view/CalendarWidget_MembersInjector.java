/*
 * MembersInjector for the CalendarWidget view; injectMembers casts its Object argument, failing
 * with ClassCastException on other types.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view;

import dagger.MembersInjector;

public final class CalendarWidget_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarWidget instance = (CalendarWidget) o;
    throw null;
  }
}
