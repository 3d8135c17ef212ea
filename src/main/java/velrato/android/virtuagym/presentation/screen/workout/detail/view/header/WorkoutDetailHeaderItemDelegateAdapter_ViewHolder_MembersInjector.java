/*
 * Implements Dagger's MembersInjector for the nested ViewHolder of
 * WorkoutDetailHeaderItemDelegateAdapter; injectMembers reaches throw null, which raises a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header;

import dagger.MembersInjector;

public final class WorkoutDetailHeaderItemDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<WorkoutDetailHeaderItemDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(WorkoutDetailHeaderItemDelegateAdapter.ViewHolder instance) {
    throw null;
  }
}
