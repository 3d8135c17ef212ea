/*
 * Implements Dagger's Factory for WorkoutEditorItemRepository; get reaches throw null, raising a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorItemRepository_Factory implements Factory<WorkoutEditorItemRepository> {
  @Override
  public WorkoutEditorItemRepository get() {
    throw null;
  }
}
