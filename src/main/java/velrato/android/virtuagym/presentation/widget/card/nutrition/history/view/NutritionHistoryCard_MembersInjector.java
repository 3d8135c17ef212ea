/*
 * Implements Dagger's untyped MembersInjector for NutritionHistoryCard; injectMembers casts the
 * given object first, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view;

import dagger.MembersInjector;

public final class NutritionHistoryCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NutritionHistoryCard card = (NutritionHistoryCard) instance;
    throw null;
  }
}
