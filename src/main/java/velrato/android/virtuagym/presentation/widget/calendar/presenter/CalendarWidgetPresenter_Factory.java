/*
 * Dagger Factory for CalendarWidgetPresenter whose get() builds the presenter through its
 * no-argument constructor, taking no dependencies.
 */
package velrato.android.virtuagym.presentation.widget.calendar.presenter;

import dagger.internal.Factory;

public final class CalendarWidgetPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new CalendarWidgetPresenter();
    throw null;
  }
}
