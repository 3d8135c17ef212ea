/*
 * Dagger Factory for SendFoodInstanceSyncTask; get() returns no task and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class SendFoodInstanceSyncTask_Factory
    implements Factory<SendFoodInstanceSyncTask> {
  @Override
  public SendFoodInstanceSyncTask get() {
    throw null;
  }
}
