/*
 * Implements Dagger's Factory for WorkoutEditorActivitiesDeleteInteractor; get reaches throw null,
 * which raises a NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorActivitiesDeleteInteractor_Factory implements Factory<WorkoutEditorActivitiesDeleteInteractor> {
  @Override
  public WorkoutEditorActivitiesDeleteInteractor get() {
    throw null;
  }
}
