/*
 * Dagger factory type for WorkoutDetailActivityItemRepository, through which a component asks for
 * repository instances via get().
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

public final class WorkoutDetailActivityItemRepository_Factory implements Factory<WorkoutDetailActivityItemRepository> {
  @Override
  public WorkoutDetailActivityItemRepository get() {
    throw null;
  }
}
