/*
 * Dagger Factory for SendUnSyncedFoodPlans; get() returns no instance and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.internal.Factory;

public final class SendUnSyncedFoodPlans_Factory implements Factory<SendUnSyncedFoodPlans> {
  @Override
  public SendUnSyncedFoodPlans get() {
    throw null;
  }
}
