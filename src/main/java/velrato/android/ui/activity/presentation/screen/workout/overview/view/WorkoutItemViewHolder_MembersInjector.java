/*
 * Dagger members injector for WorkoutItemViewHolder; injectMembers is the hook a component calls
 * on an existing view holder.
 */
package velrato.android.ui.activity.presentation.screen.workout.overview.view;

import dagger.MembersInjector;

public final class WorkoutItemViewHolder_MembersInjector implements MembersInjector<WorkoutItemViewHolder> {
  @Override
  public void injectMembers(WorkoutItemViewHolder instance) {
    throw null;
  }
}
