/*
 * Dagger Factory type through whose get method the injection graph supplies
 * FoodDefinitionSyncTask.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class FoodDefinitionSyncTask_Factory implements Factory<FoodDefinitionSyncTask> {
  @Override
  public FoodDefinitionSyncTask get() {
    throw null;
  }
}
