/*
 * Implements Dagger's untyped MembersInjector for NutritionHistoryRetrieveInteractor;
 * injectMembers first casts the given object, so passing any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model;

import dagger.MembersInjector;

public final class NutritionHistoryRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NutritionHistoryRetrieveInteractor interactor = (NutritionHistoryRetrieveInteractor) instance;
    throw null;
  }
}
