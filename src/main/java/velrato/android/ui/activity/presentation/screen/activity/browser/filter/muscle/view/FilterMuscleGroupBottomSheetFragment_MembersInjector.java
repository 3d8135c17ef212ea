/*
 * Dagger MembersInjector for FilterMuscleGroupBottomSheetFragment, the hook that sets injected
 * members on an instance created elsewhere.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import dagger.MembersInjector;

public final class FilterMuscleGroupBottomSheetFragment_MembersInjector implements MembersInjector<FilterMuscleGroupBottomSheetFragment> {
  @Override
  public void injectMembers(FilterMuscleGroupBottomSheetFragment instance) {
    throw null;
  }
}
