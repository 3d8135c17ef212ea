/*
 * Dagger MembersInjector for the nested
 * CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder. The generated name joins the outer
 * and inner class names with an underscore.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact;

import dagger.MembersInjector;

public final class CreateWorkoutDelegateAdapter_CompactWorkoutActionViewHolder_MembersInjector implements MembersInjector<CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder> {

  @Override
  public void injectMembers(CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder instance) {
    throw null;
  }
}
