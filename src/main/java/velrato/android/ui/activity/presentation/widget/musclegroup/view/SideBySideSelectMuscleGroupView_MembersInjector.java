/*
 * Implements Dagger's MembersInjector contract for SideBySideSelectMuscleGroupView, whose
 * injectMembers Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view;

import dagger.MembersInjector;

public final class SideBySideSelectMuscleGroupView_MembersInjector implements MembersInjector<SideBySideSelectMuscleGroupView> {
  @Override
  public void injectMembers(SideBySideSelectMuscleGroupView instance) {
    throw null;
  }
}
