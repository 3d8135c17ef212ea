/*
 * Implements Dagger's Factory contract for FoodPlanCleanTask, which the injection graph calls
 * through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class FoodPlanCleanTask_Factory implements Factory<FoodPlanCleanTask> {
  @Override
  public FoodPlanCleanTask get() {  
    throw null;
  }
}
