/*
 * Implements Dagger's MembersInjector contract for InsertFoodInstances, the hook for filling
 * injected fields on a constructed operation.
 */
package velrato.android.common.domain.db.foodinstance.operation;

import dagger.MembersInjector;

public final class InsertFoodInstances_MembersInjector implements MembersInjector<InsertFoodInstances> {
  @Override
  public void injectMembers(InsertFoodInstances instance) {
    throw null;
  }
}
