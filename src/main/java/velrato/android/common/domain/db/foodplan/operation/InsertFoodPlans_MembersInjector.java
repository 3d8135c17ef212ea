/*
 * Implements Dagger's MembersInjector contract for InsertFoodPlans, the hook for filling injected
 * fields on a constructed operation.
 */
package velrato.android.common.domain.db.foodplan.operation;

import dagger.MembersInjector;

public final class InsertFoodPlans_MembersInjector implements MembersInjector<InsertFoodPlans> {
  @Override
  public void injectMembers(InsertFoodPlans instance) {
    throw null;
  }
}
