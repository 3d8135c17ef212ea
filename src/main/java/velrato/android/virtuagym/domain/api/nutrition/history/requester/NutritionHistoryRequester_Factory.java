/*
 * Implements Dagger's Factory contract for NutritionHistoryRequester, so the dependency graph
 * obtains instances through get().
 */
package velrato.android.virtuagym.domain.api.nutrition.history.requester;

import dagger.internal.Factory;

public final class NutritionHistoryRequester_Factory implements Factory<NutritionHistoryRequester> {
  @Override
  public NutritionHistoryRequester get() {
    throw null;
  }
}
