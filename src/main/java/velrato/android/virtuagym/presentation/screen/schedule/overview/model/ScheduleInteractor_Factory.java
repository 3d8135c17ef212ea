/*
 * Dagger Factory for ScheduleInteractor. Because it implements Provider, get() is the entry point
 * through which Dagger asks for an interactor.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleInteractor_Factory implements Factory<ScheduleInteractor> {
  @Override
  public ScheduleInteractor get() {
    new ScheduleInteractor();
    throw null;
  }
}
