/*
 * Implements Dagger's MembersInjector for WorkoutCollectionRetrieveInteractor; injectMembers
 * reaches throw null, which raises a NullPointerException, so no field is set.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.MembersInjector;

public final class WorkoutCollectionRetrieveInteractor_MembersInjector implements MembersInjector<WorkoutCollectionRetrieveInteractor> {
  @Override
  public void injectMembers(WorkoutCollectionRetrieveInteractor instance) {
    throw null;
  }
}
