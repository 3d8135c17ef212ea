/*
 * MembersInjector for MonthCalendarBottomSheetFragment; the untyped argument is cast first, so any
 * other object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view;

import dagger.MembersInjector;

public final class MonthCalendarBottomSheetFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    MonthCalendarBottomSheetFragment instance = (MonthCalendarBottomSheetFragment) o;
    throw null;
  }
}
