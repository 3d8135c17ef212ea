/*
 * Implements Dagger's Factory contract for FoodPlanRepository, the get callback for that type.
 */
package velrato.android.common.domain.db.foodplan;

import dagger.internal.Factory;

public final class FoodPlanRepository_Factory implements Factory<FoodPlanRepository> {
  @Override
  public FoodPlanRepository get() {
    throw null;
  }
}
