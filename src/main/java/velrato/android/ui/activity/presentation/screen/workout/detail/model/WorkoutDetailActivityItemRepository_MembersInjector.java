/*
 * Dagger members injector for WorkoutDetailActivityItemRepository; injectMembers is the hook meant
 * to set the repository's injected mapper field.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

public final class WorkoutDetailActivityItemRepository_MembersInjector implements MembersInjector<WorkoutDetailActivityItemRepository> {
  @Override
  public void injectMembers(WorkoutDetailActivityItemRepository instance) {
    throw null;
  }
}
