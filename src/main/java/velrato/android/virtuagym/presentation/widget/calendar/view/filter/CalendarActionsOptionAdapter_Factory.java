/*
 * Dagger Factory whose get() returns a fresh CalendarActionsOptionAdapter on each call, so callers
 * never share one adapter.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.filter;

import dagger.internal.Factory;

public final class CalendarActionsOptionAdapter_Factory implements Factory {
  @Override
  public Object get() {
    return new CalendarActionsOptionAdapter();
  }

  public static final class InstanceHolder {
  }
}
