package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

/**
 * Dagger factory that supplies WorkoutDetailActivityItemMapper instances to the object graph.
 */
public final class WorkoutDetailActivityItemMapper_Factory implements Factory<WorkoutDetailActivityItemMapper> {
  @Override
  public WorkoutDetailActivityItemMapper get() {
    throw null;
  }
}
