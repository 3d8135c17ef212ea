/*
 * Implements Dagger's MembersInjector contract for FoodInstanceCleanTask, which fills injected
 * fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class FoodInstanceCleanTask_MembersInjector implements MembersInjector<FoodInstanceCleanTask> {
  @Override
  public void injectMembers(FoodInstanceCleanTask instance) {  
    throw null;
  }
}
