/*
 * Implements Dagger's MembersInjector contract for InsertFoodPortions, the hook for filling
 * injected fields on a constructed operation.
 */
package velrato.android.common.domain.db.foodportion.operation;

import dagger.MembersInjector;

public final class InsertFoodPortions_MembersInjector implements MembersInjector<InsertFoodPortions> {
  @Override
  public void injectMembers(InsertFoodPortions instance) {
    throw null;
  }
}
