/*
 * MembersInjector for CalendarWidgetInteractor; injectMembers first casts the object, so passing
 * another type fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.model;

import dagger.MembersInjector;

public final class CalendarWidgetInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarWidgetInteractor instance = (CalendarWidgetInteractor) o;
    throw null;
  }
}
