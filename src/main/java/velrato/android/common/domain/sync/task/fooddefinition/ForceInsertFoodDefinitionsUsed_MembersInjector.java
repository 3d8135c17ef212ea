/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling the @Inject fields
 * of ForceInsertFoodDefinitionsUsed.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class ForceInsertFoodDefinitionsUsed_MembersInjector
    implements MembersInjector<ForceInsertFoodDefinitionsUsed> {
  @Override
  public void injectMembers(ForceInsertFoodDefinitionsUsed instance) {
    throw null;
  }
}
