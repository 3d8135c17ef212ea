/*
 * Implements Dagger's MembersInjector for WorkoutEditorItemRepository; injectMembers reaches throw
 * null, which raises a NullPointerException, so itemMapper stays unset.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorItemRepository_MembersInjector implements MembersInjector<WorkoutEditorItemRepository> {
  @Override
  public void injectMembers(WorkoutEditorItemRepository instance) {
    throw null;
  }
}
