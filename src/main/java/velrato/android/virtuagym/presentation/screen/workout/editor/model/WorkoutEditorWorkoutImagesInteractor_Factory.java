/*
 * Dagger Factory whose get runs the WorkoutEditorWorkoutImagesInteractor no-argument constructor,
 * then reaches throw null, so no instance is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorWorkoutImagesInteractor_Factory implements Factory<WorkoutEditorWorkoutImagesInteractor> {
  @Override
  public WorkoutEditorWorkoutImagesInteractor get() {
    new WorkoutEditorWorkoutImagesInteractor();
    throw null;
  }
}
