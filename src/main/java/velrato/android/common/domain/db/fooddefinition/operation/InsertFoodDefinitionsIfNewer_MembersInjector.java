/*
 * Implements Dagger's MembersInjector contract for InsertFoodDefinitionsIfNewer, the hook for
 * filling injected fields on an existing instance of that operation.
 */
package velrato.android.common.domain.db.fooddefinition.operation;

import dagger.MembersInjector;

public final class InsertFoodDefinitionsIfNewer_MembersInjector implements MembersInjector<InsertFoodDefinitionsIfNewer> {
  @Override
  public void injectMembers(InsertFoodDefinitionsIfNewer instance) {
    throw null;
  }
}
