/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling
 * SendFoodDefinitionSyncTask's @Inject fields.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class SendFoodDefinitionSyncTask_MembersInjector
    implements MembersInjector<SendFoodDefinitionSyncTask> {
  @Override
  public void injectMembers(SendFoodDefinitionSyncTask instance) {
    throw null;
  }
}
