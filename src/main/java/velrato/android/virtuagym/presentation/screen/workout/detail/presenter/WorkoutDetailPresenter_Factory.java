/*
 * Dagger Factory whose get runs the WorkoutDetailPresenter no-argument constructor, then reaches
 * throw null, so no presenter is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.presenter;

import dagger.internal.Factory;

public final class WorkoutDetailPresenter_Factory implements Factory<WorkoutDetailPresenter> {
  @Override
  public WorkoutDetailPresenter get() {
    new WorkoutDetailPresenter();
    throw null;
  }
}
