/*
 * Implements Dagger's Factory contract for FoodDefinitionCleanTask, the provider the injection
 * graph calls through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class FoodDefinitionCleanTask_Factory implements Factory<FoodDefinitionCleanTask> {
  @Override
  public FoodDefinitionCleanTask get() {  
    throw null;
  }
}
