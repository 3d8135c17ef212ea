/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling
 * SendUnSyncedFoodPortions's @Inject fields.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class SendUnSyncedFoodPortions_MembersInjector
    implements MembersInjector<SendUnSyncedFoodPortions> {
  @Override
  public void injectMembers(SendUnSyncedFoodPortions instance) {
    throw null;
  }
}
