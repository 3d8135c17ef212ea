/*
 * Implements Dagger's MembersInjector for WorkoutPreviewRetrieveInteractor; injectMembers reaches
 * throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.MembersInjector;

public final class WorkoutPreviewRetrieveInteractor_MembersInjector implements MembersInjector<WorkoutPreviewRetrieveInteractor> {
  @Override
  public void injectMembers(WorkoutPreviewRetrieveInteractor instance) {
    throw null;
  }
}
