/*
 * Dagger Factory for CalendarDayPagePagePresenter; get() creates the presenter with its
 * no-argument constructor, taking no dependencies as parameters.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter;

import dagger.internal.Factory;

public final class CalendarDayPagePagePresenter_Factory implements Factory {
  @Override
  public Object get() {
    new CalendarDayPagePagePresenter();
    throw null;
  }
}
