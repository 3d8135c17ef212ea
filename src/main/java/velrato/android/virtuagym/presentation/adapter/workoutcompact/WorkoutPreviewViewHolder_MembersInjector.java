/*
 * Dagger MembersInjector for WorkoutPreviewViewHolder, used to fill the injectable members of an
 * existing view holder.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact;

import dagger.MembersInjector;

public final class WorkoutPreviewViewHolder_MembersInjector implements MembersInjector<WorkoutPreviewViewHolder> {

  @Override
  public void injectMembers(WorkoutPreviewViewHolder instance) {
    throw null;
  }
}
