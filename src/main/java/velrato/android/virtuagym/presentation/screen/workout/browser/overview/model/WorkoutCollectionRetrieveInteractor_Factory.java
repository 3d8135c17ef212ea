/*
 * Implements Dagger's Factory for WorkoutCollectionRetrieveInteractor; get reaches throw null,
 * which raises a NullPointerException, so no instance is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.internal.Factory;

public final class WorkoutCollectionRetrieveInteractor_Factory implements Factory<WorkoutCollectionRetrieveInteractor> {
  @Override
  public WorkoutCollectionRetrieveInteractor get() {
    throw null;
  }
}
