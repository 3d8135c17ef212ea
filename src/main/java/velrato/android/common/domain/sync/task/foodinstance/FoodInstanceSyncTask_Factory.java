/*
 * Dagger Factory for FoodInstanceSyncTask; its get() returns no task and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class FoodInstanceSyncTask_Factory implements Factory<FoodInstanceSyncTask> {
  @Override
  public FoodInstanceSyncTask get() {
    throw null;
  }
}
