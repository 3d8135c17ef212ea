/*
 * Dagger Factory whose get builds a new WorkoutEditorBus with its no-argument constructor on every
 * call; the nested InstanceHolder is empty.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor;

import dagger.internal.Factory;

public final class WorkoutEditorBus_Factory implements Factory<WorkoutEditorBus> {
  public static final class InstanceHolder {
  }

  @Override
  public WorkoutEditorBus get() {
    return new WorkoutEditorBus();
  }
}
