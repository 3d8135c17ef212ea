/*
 * Implements Dagger's Factory contract for FoodPortionCleanTask, the provider the injection graph
 * calls through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class FoodPortionCleanTask_Factory implements Factory<FoodPortionCleanTask> {
  @Override
  public FoodPortionCleanTask get() {  
    throw null;
  }
}
