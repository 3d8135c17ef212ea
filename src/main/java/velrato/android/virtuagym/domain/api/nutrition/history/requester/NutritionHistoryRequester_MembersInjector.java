/*
 * Implements Dagger's MembersInjector contract for NutritionHistoryRequester, which Dagger calls
 * to fill the injected members of an existing instance.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.requester;

import dagger.MembersInjector;

public final class NutritionHistoryRequester_MembersInjector implements MembersInjector<NutritionHistoryRequester> {
  @Override
  public void injectMembers(NutritionHistoryRequester nutritionHistoryRequester) {
    throw null;
  }
}
