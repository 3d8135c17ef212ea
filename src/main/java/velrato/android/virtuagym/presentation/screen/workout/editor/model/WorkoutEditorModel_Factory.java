/*
 * Implements Dagger's Factory for WorkoutEditorModel; get reaches throw null, raising a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorModel_Factory implements Factory<WorkoutEditorModel> {
  @Override
  public WorkoutEditorModel get() {
    throw null;
  }
}
