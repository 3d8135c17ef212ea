/*
 * Dagger Factory for FoodPlanSyncTask; get() returns nothing and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.internal.Factory;

public final class FoodPlanSyncTask_Factory implements Factory<FoodPlanSyncTask> {
  @Override
  public FoodPlanSyncTask get() {
    throw null;
  }
}
