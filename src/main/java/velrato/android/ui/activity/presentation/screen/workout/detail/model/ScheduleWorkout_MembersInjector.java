/*
 * Dagger members injector for ScheduleWorkout; injectMembers is the hook a component calls to fill
 * an existing instance's fields.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

public final class ScheduleWorkout_MembersInjector implements MembersInjector<ScheduleWorkout> {
  @Override
  public void injectMembers(ScheduleWorkout instance) {
    throw null;
  }
}
