/*
 * Dagger Factory type through whose get method the injection graph supplies
 * ForceInsertFoodDefinitionsUsed.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class ForceInsertFoodDefinitionsUsed_Factory implements Factory<ForceInsertFoodDefinitionsUsed> {
  @Override
  public ForceInsertFoodDefinitionsUsed get() {
    throw null;
  }
}
