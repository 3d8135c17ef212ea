/*
 * Dagger member injection for ActivityCalendarPageFragment; injectMembers casts the untyped
 * argument, and a non-fragment argument raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.view;

import dagger.MembersInjector;

public final class ActivityCalendarPageFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityCalendarPageFragment instance = (ActivityCalendarPageFragment) o;
    throw null;
  }
}
