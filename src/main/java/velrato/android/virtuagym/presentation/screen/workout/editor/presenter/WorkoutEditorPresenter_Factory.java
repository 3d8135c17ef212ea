/*
 * Dagger factory for WorkoutEditorPresenter whose get method builds the presenter through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.presenter;

import dagger.internal.Factory;

public final class WorkoutEditorPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new WorkoutEditorPresenter();
    throw null;
  }
}
