/*
 * Dagger Factory for SendFoodPlanSyncTask; get() returns no task and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.internal.Factory;

public final class SendFoodPlanSyncTask_Factory implements Factory<SendFoodPlanSyncTask> {
  @Override
  public SendFoodPlanSyncTask get() {
    throw null;
  }
}
