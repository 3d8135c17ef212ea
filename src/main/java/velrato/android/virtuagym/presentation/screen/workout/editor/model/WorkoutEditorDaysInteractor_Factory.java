/*
 * Dagger Factory whose get builds a new WorkoutEditorDaysInteractor with its no-argument
 * constructor on every call; InstanceHolder declares no members.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorDaysInteractor_Factory implements Factory<WorkoutEditorDaysInteractor> {
  public static final class InstanceHolder {
  }

  @Override
  public WorkoutEditorDaysInteractor get() {
    return new WorkoutEditorDaysInteractor();
  }
}
