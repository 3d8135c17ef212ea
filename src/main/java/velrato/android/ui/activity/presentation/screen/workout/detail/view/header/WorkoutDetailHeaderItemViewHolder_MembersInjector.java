/*
 * Dagger members injector for WorkoutDetailHeaderItemViewHolder; injectMembers is the hook a
 * component calls to fill the view holder's fields.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header;

import dagger.MembersInjector;

public final class WorkoutDetailHeaderItemViewHolder_MembersInjector implements MembersInjector<WorkoutDetailHeaderItemViewHolder> {
  @Override
  public void injectMembers(WorkoutDetailHeaderItemViewHolder instance) {
    throw null;
  }
}
