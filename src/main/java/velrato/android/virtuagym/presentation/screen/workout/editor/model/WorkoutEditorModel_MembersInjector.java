/*
 * Implements Dagger's MembersInjector for WorkoutEditorModel; injectMembers reaches throw null,
 * raising a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorModel_MembersInjector implements MembersInjector<WorkoutEditorModel> {
  @Override
  public void injectMembers(WorkoutEditorModel instance) {
    throw null;
  }
}
