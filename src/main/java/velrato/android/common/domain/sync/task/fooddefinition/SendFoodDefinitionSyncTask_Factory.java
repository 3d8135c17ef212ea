/*
 * Dagger Factory type through whose get method the injection graph supplies
 * SendFoodDefinitionSyncTask.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class SendFoodDefinitionSyncTask_Factory
    implements Factory<SendFoodDefinitionSyncTask> {
  @Override
  public SendFoodDefinitionSyncTask get() {
    throw null;
  }
}
