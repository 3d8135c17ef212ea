/*
 * Dagger member injection for ActivityCalendarDayViewHolder: injectMembers casts its argument, so
 * any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.view;

import dagger.MembersInjector;

public final class ActivityCalendarDayViewHolder_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityCalendarDayViewHolder instance = (ActivityCalendarDayViewHolder) o;
    throw null;
  }
}
