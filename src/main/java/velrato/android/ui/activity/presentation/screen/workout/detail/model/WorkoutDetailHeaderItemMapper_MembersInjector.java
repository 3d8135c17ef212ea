/*
 * Dagger members injector for WorkoutDetailHeaderItemMapper; injectMembers is the hook a component
 * calls on an existing mapper.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

public final class WorkoutDetailHeaderItemMapper_MembersInjector implements MembersInjector<WorkoutDetailHeaderItemMapper> {
  @Override
  public void injectMembers(WorkoutDetailHeaderItemMapper instance) {
    throw null;
  }
}
