/*
 * Dagger members injector for WorkoutEditorPresenter, with an explicit public no-argument
 * constructor and one injectMembers method.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.presenter;

import dagger.MembersInjector;

public final class WorkoutEditorPresenter_MembersInjector implements MembersInjector {

  public WorkoutEditorPresenter_MembersInjector() {
  }

  @Override public void injectMembers(Object instance) {
    // The target arrives as a plain Object, so any other type passed in fails here with a
    // ClassCastException.
    WorkoutEditorPresenter presenter = (WorkoutEditorPresenter) instance;
    throw null;
  }
}
