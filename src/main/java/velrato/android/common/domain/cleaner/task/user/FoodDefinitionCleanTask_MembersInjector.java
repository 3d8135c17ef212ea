/*
 * Implements Dagger's MembersInjector contract for FoodDefinitionCleanTask, whose injectMembers
 * populates injected fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class FoodDefinitionCleanTask_MembersInjector implements MembersInjector<FoodDefinitionCleanTask> {
  @Override
  public void injectMembers(FoodDefinitionCleanTask instance) {  
    throw null;
  }
}
