/*
 * MembersInjector for CalendarDayPagePagePresenter; because the raw MembersInjector type takes
 * Object, the argument is cast first, and other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter;

import dagger.MembersInjector;

public final class CalendarDayPagePagePresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarDayPagePagePresenter instance = (CalendarDayPagePagePresenter) o;
    throw null;
  }
}
