/*
 * Dagger members injector for WorkoutHistoryPresenter, with an explicit public no-argument
 * constructor and one injectMembers method.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.presenter;

import dagger.MembersInjector;

public final class WorkoutHistoryPresenter_MembersInjector
    implements MembersInjector {

  public WorkoutHistoryPresenter_MembersInjector() {
  }

  @Override public void injectMembers(Object instance) {
    // Any other type fails here with ClassCastException.
    WorkoutHistoryPresenter presenter = (WorkoutHistoryPresenter) instance;
    throw null;
  }
}
