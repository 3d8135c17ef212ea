/*
 * Acts as Dagger's Factory, and so its Provider, for ScheduleFilterInteractor. The get() method is
 * the one Dagger calls to obtain an interactor.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleFilterInteractor_Factory implements Factory<ScheduleFilterInteractor> {
  @Override
  public ScheduleFilterInteractor get() {
    new ScheduleFilterInteractor();
    throw null;
  }
}
