/*
 * Implements Dagger's MembersInjector for WorkoutEditorActivitiesDeleteInteractor; injectMembers
 * reaches throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorActivitiesDeleteInteractor_MembersInjector implements MembersInjector<WorkoutEditorActivitiesDeleteInteractor> {
  @Override
  public void injectMembers(WorkoutEditorActivitiesDeleteInteractor instance) {
    throw null;
  }
}
