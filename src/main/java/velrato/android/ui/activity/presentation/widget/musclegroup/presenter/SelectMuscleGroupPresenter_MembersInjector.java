/*
 * Implements Dagger's MembersInjector contract for SelectMuscleGroupPresenter, whose injectMembers
 * Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter;

import dagger.MembersInjector;

public final class SelectMuscleGroupPresenter_MembersInjector implements MembersInjector<SelectMuscleGroupPresenter> {
  @Override
  public void injectMembers(SelectMuscleGroupPresenter instance) {
    throw null;
  }
}
