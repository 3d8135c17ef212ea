/*
 * Dagger Factory whose get() always ends in throw null, raising a NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.model;

import dagger.internal.Factory;

public final class ScheduleEventRetrieveInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
