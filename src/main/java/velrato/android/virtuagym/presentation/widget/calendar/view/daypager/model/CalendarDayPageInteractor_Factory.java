/*
 * Dagger Factory binding for CalendarDayPageInteractor, declaring get() with the Factory
 * interface's raw Object return type.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model;

import dagger.internal.Factory;

public final class CalendarDayPageInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
