/*
 * Dagger Factory type through whose get method the injection graph supplies
 * SendUnSyncedFoodDefinitions.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class SendUnSyncedFoodDefinitions_Factory
    implements Factory<SendUnSyncedFoodDefinitions> {
  @Override
  public SendUnSyncedFoodDefinitions get() {
    throw null;
  }
}
