/*
 * Dagger MembersInjector for FilterMuscleGroupPresenter, the hook for setting injected members on
 * a presenter that is already built.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import dagger.MembersInjector;

public final class FilterMuscleGroupPresenter_MembersInjector implements MembersInjector<FilterMuscleGroupPresenter> {
  @Override
  public void injectMembers(FilterMuscleGroupPresenter instance) {
    throw null;
  }
}
