/*
 * Dagger factory type for WorkoutDetailHeaderItemMapper, through which a component asks for mapper
 * instances via get().
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

public final class WorkoutDetailHeaderItemMapper_Factory implements Factory<WorkoutDetailHeaderItemMapper> {
  @Override
  public WorkoutDetailHeaderItemMapper get() {
    throw null;
  }
}
