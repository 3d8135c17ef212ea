/*
 * Implements Dagger's Factory for WorkoutPreviewRetrieveInteractor; get reaches throw null,
 * raising a NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.internal.Factory;

public final class WorkoutPreviewRetrieveInteractor_Factory implements Factory<WorkoutPreviewRetrieveInteractor> {
  @Override
  public WorkoutPreviewRetrieveInteractor get() {
    throw null;
  }
}
