/*
 * Dagger factory for NutritionHistoryItemApiResponseParser. Every get() call builds a new parser
 * with its no-argument constructor, so no two callers share an instance.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.response;

import dagger.internal.Factory;

public final class NutritionHistoryItemApiResponseParser_Factory implements Factory<NutritionHistoryItemApiResponseParser> {
  @Override
  public NutritionHistoryItemApiResponseParser get() {
    return new NutritionHistoryItemApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
