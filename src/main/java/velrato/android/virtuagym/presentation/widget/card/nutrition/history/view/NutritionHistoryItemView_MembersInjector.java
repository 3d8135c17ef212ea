/*
 * Implements Dagger's untyped MembersInjector for NutritionHistoryItemView; injectMembers casts
 * the given object first, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view;

import dagger.MembersInjector;

public final class NutritionHistoryItemView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NutritionHistoryItemView view = (NutritionHistoryItemView) instance;
    throw null;
  }
}
