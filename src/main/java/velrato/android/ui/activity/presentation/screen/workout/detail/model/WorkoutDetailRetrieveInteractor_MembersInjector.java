/*
 * Dagger members injector for WorkoutDetailRetrieveInteractor; injectMembers is the hook a
 * component calls to fill an existing interactor.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

public final class WorkoutDetailRetrieveInteractor_MembersInjector implements MembersInjector<WorkoutDetailRetrieveInteractor> {
  @Override
  public void injectMembers(WorkoutDetailRetrieveInteractor instance) {
    throw null;
  }
}
