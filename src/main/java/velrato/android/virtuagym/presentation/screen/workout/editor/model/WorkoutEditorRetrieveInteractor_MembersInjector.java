/*
 * Implements Dagger's MembersInjector for WorkoutEditorRetrieveInteractor; injectMembers reaches
 * throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorRetrieveInteractor_MembersInjector implements MembersInjector<WorkoutEditorRetrieveInteractor> {
  @Override
  public void injectMembers(WorkoutEditorRetrieveInteractor instance) {
    throw null;
  }
}
