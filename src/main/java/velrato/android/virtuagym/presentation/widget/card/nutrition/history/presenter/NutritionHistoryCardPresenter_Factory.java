/*
 * Implements Dagger's untyped Factory for NutritionHistoryCardPresenter; each get call runs the
 * presenter's no-argument constructor, including any side effects it has.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter;

import dagger.internal.Factory;

public final class NutritionHistoryCardPresenter_Factory implements Factory {
  @Override
  @SuppressWarnings("unchecked")
  public Object get() {
    new NutritionHistoryCardPresenter();
    throw null;
  }
}
