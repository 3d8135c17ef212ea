/*
 * Implements Dagger's MembersInjector contract for FoodPortionCleanTask, which fills injected
 * fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class FoodPortionCleanTask_MembersInjector implements MembersInjector<FoodPortionCleanTask> {
  @Override
  public void injectMembers(FoodPortionCleanTask instance) {  
    throw null;
  }
}
