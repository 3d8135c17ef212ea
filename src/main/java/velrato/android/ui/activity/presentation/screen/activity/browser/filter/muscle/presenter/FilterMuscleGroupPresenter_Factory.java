/*
 * Dagger Factory for FilterMuscleGroupPresenter; its get method is what a component calls to
 * obtain a presenter.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import dagger.internal.Factory;

public final class FilterMuscleGroupPresenter_Factory implements Factory<FilterMuscleGroupPresenter> {
  @Override
  public FilterMuscleGroupPresenter get() {
    new FilterMuscleGroupPresenter();
    throw null;
  }
}
