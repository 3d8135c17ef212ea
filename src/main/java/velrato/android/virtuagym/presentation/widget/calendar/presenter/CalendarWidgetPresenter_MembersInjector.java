/*
 * MembersInjector for CalendarWidgetPresenter; the argument is cast before anything else, so a
 * wrong type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.presenter;

import dagger.MembersInjector;

public final class CalendarWidgetPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarWidgetPresenter instance = (CalendarWidgetPresenter) o;
    throw null;
  }
}
