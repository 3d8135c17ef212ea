/*
 * Dagger Factory for FoodInstanceForceInsertSyncTask; get() builds no task and throws
 * NullPointerException when called.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class FoodInstanceForceInsertSyncTask_Factory
    implements Factory<FoodInstanceForceInsertSyncTask> {
  @Override
  public FoodInstanceForceInsertSyncTask get() {
    throw null;
  }
}
