/*
 * Implements Dagger's Factory for WorkoutEditorItemMapper; get reaches throw null, raising a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorItemMapper_Factory implements Factory<WorkoutEditorItemMapper> {
  @Override
  public WorkoutEditorItemMapper get() {
    throw null;
  }
}
