/*
 * Implements Dagger's MembersInjector contract for FoodPlanCleanTask, which fills injected fields
 * on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class FoodPlanCleanTask_MembersInjector implements MembersInjector<FoodPlanCleanTask> {
  @Override
  public void injectMembers(FoodPlanCleanTask instance) {  
    throw null;
  }
}
