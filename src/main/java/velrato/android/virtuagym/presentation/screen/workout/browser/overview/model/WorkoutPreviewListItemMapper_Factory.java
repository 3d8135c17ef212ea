/*
 * Implements Dagger's Factory for WorkoutPreviewListItemMapper; get reaches throw null, raising a
 * NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.internal.Factory;

public final class WorkoutPreviewListItemMapper_Factory implements Factory<WorkoutPreviewListItemMapper> {
  @Override
  public WorkoutPreviewListItemMapper get() {
    throw null;
  }
}
