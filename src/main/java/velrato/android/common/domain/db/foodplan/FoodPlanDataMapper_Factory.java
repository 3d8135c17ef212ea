/*
 * Provides a FoodPlanDataMapper to Dagger by calling its no-argument constructor, so every get
 * call yields a new, separate instance.
 */
package velrato.android.common.domain.db.foodplan;

import dagger.internal.Factory;

public final class FoodPlanDataMapper_Factory implements Factory<FoodPlanDataMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public FoodPlanDataMapper get() {
    return new FoodPlanDataMapper();
  }
}
