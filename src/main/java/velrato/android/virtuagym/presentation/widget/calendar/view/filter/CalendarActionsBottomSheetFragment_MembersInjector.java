/*
 * MembersInjector for CalendarActionsBottomSheetFragment; the raw Object argument is cast to that
 * fragment first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.filter;

import dagger.MembersInjector;

public final class CalendarActionsBottomSheetFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    CalendarActionsBottomSheetFragment instance = (CalendarActionsBottomSheetFragment) o;
    throw null;
  }
}
