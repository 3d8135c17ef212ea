/*
 * Factory that binds ScheduleRetrieveInteractor into Dagger's graph. The get() method is the
 * Provider method Dagger invokes to supply that interactor.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleRetrieveInteractor_Factory implements Factory<ScheduleRetrieveInteractor> {
  @Override
  public ScheduleRetrieveInteractor get() {
    throw null;
  }
}
