/*
 * Implements Dagger's MembersInjector for WorkoutEditorWorkoutImagesInteractor; injectMembers
 * reaches throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorWorkoutImagesInteractor_MembersInjector implements MembersInjector<WorkoutEditorWorkoutImagesInteractor> {
  @Override
  public void injectMembers(WorkoutEditorWorkoutImagesInteractor instance) {
    throw null;
  }
}
