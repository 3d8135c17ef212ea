/*
 * Dagger factory type for WorkoutDetailRetrieveInteractor, through which a component asks for
 * interactor instances via get().
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

public final class WorkoutDetailRetrieveInteractor_Factory implements Factory<WorkoutDetailRetrieveInteractor> {
  @Override
  public WorkoutDetailRetrieveInteractor get() {
    throw null;
  }
}
