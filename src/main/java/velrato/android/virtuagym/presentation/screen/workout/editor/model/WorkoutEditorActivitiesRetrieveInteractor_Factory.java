/*
 * Dagger Factory whose get builds a new WorkoutEditorActivitiesRetrieveInteractor with its
 * no-argument constructor on every call; the nested InstanceHolder class declares no members.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorActivitiesRetrieveInteractor_Factory implements Factory<WorkoutEditorActivitiesRetrieveInteractor> {
  public static final class InstanceHolder {
  }

  @Override
  public WorkoutEditorActivitiesRetrieveInteractor get() {
    return new WorkoutEditorActivitiesRetrieveInteractor();
  }
}
