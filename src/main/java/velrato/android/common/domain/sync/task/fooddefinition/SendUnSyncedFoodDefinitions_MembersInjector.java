/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling the @Inject fields
 * of SendUnSyncedFoodDefinitions.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class SendUnSyncedFoodDefinitions_MembersInjector
    implements MembersInjector<SendUnSyncedFoodDefinitions> {
  @Override
  public void injectMembers(SendUnSyncedFoodDefinitions instance) {
    throw null;
  }
}
