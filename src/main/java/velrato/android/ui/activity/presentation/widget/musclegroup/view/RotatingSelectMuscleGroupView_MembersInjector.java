/*
 * Implements Dagger's MembersInjector contract for RotatingSelectMuscleGroupView, whose
 * injectMembers Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view;

import dagger.MembersInjector;

public final class RotatingSelectMuscleGroupView_MembersInjector implements MembersInjector<RotatingSelectMuscleGroupView> {
  @Override
  public void injectMembers(RotatingSelectMuscleGroupView instance) {
    throw null;
  }
}
