/*
 * Implements Dagger's Factory contract for FoodInstanceCleanTask, the provider the injection graph
 * calls through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class FoodInstanceCleanTask_Factory implements Factory<FoodInstanceCleanTask> {
  @Override
  public FoodInstanceCleanTask get() {  
    throw null;
  }
}
