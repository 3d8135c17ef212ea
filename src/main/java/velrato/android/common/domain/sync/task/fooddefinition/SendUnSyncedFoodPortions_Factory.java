/*
 * Dagger Factory type through whose get method the injection graph supplies
 * SendUnSyncedFoodPortions.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class SendUnSyncedFoodPortions_Factory implements Factory<SendUnSyncedFoodPortions> {
  @Override
  public SendUnSyncedFoodPortions get() {
    throw null;
  }
}
