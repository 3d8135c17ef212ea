/*
 * Implements Dagger's untyped Factory for NutritionHistoryRetrieveInteractor; get takes no inputs
 * and is declared as returning Object, so callers must cast.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model;

import dagger.internal.Factory;

public final class NutritionHistoryRetrieveInteractor_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    throw null;
  }
}
