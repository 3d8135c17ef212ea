/*
 * Implements Dagger's MembersInjector for WorkoutPreviewListItemMapper; injectMembers reaches
 * throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.MembersInjector;

public final class WorkoutPreviewListItemMapper_MembersInjector implements MembersInjector<WorkoutPreviewListItemMapper> {
  @Override
  public void injectMembers(WorkoutPreviewListItemMapper instance) {
    throw null;
  }
}
