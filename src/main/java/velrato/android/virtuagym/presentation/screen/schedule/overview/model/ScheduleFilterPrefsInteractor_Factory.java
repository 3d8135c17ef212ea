/*
 * Dagger Factory for ScheduleFilterPrefsInteractor. Its get() calls the no-argument constructor,
 * so each call returns a fresh, separate instance and nothing is cached.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleFilterPrefsInteractor_Factory implements Factory<ScheduleFilterPrefsInteractor> {
  @Override
  public ScheduleFilterPrefsInteractor get() {
    return new ScheduleFilterPrefsInteractor();
  }

  public static final class InstanceHolder {}
}
