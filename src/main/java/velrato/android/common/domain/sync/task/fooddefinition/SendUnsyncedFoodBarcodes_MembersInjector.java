/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling
 * SendUnsyncedFoodBarcodes's @Inject fields.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class SendUnsyncedFoodBarcodes_MembersInjector
    implements MembersInjector<SendUnsyncedFoodBarcodes> {
  @Override
  public void injectMembers(SendUnsyncedFoodBarcodes instance) {
    throw null;
  }
}
