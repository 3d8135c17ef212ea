/*
 * Implements Dagger's MembersInjector contract for InsertOrUpdateFoodDefinitions, the hook for
 * filling injected fields on an existing instance of that operation.
 */
package velrato.android.common.domain.db.fooddefinition.operation;

import dagger.MembersInjector;

public final class InsertOrUpdateFoodDefinitions_MembersInjector implements MembersInjector<InsertOrUpdateFoodDefinitions> {
  @Override
  public void injectMembers(InsertOrUpdateFoodDefinitions instance) {
    throw null;
  }
}
