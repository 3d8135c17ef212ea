/*
 * Dagger factory for WorkoutEditorModifyModePresenter, meeting the Factory contract through its
 * single get method.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode;

import dagger.internal.Factory;

public final class WorkoutEditorModifyModePresenter_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
