/*
 * Implements Dagger's untyped MembersInjector for NutritionHistoryCardPresenter; injectMembers
 * first casts its argument, so a wrongly typed object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter;

import dagger.MembersInjector;

public final class NutritionHistoryCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NutritionHistoryCardPresenter presenter = (NutritionHistoryCardPresenter) instance;
    throw null;
  }
}
