/*
 * Implements Dagger's MembersInjector for WorkoutEditorItemMapper; injectMembers reaches throw
 * null, raising a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model;

import dagger.MembersInjector;

public final class WorkoutEditorItemMapper_MembersInjector implements MembersInjector<WorkoutEditorItemMapper> {
  @Override
  public void injectMembers(WorkoutEditorItemMapper instance) {
    throw null;
  }
}
