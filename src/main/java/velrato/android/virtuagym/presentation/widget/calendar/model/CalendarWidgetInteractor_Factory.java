/*
 * Dagger Factory binding for CalendarWidgetInteractor, exposing get() with the Factory interface's
 * raw Object return type.
 */
package velrato.android.virtuagym.presentation.widget.calendar.model;

import dagger.internal.Factory;

public final class CalendarWidgetInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
