/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling
 * FoodDefinitionSyncTask's @Inject fields.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class FoodDefinitionSyncTask_MembersInjector
    implements MembersInjector<FoodDefinitionSyncTask> {
  @Override
  public void injectMembers(FoodDefinitionSyncTask instance) {
    throw null;
  }
}
