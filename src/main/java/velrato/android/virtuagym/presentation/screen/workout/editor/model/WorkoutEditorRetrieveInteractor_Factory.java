/*
 * Implements Dagger's Factory for WorkoutEditorRetrieveInteractor; get reaches throw null, raising
 * a NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.internal.Factory;

public final class WorkoutEditorRetrieveInteractor_Factory implements Factory<WorkoutEditorRetrieveInteractor> {
  @Override
  public WorkoutEditorRetrieveInteractor get() {
    throw null;
  }
}
