/*
 * Implements Dagger's MembersInjector contract for FoodPlanRepository, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.foodplan;

import dagger.MembersInjector;

public final class FoodPlanRepository_MembersInjector implements MembersInjector<FoodPlanRepository> {
  @Override
  public void injectMembers(FoodPlanRepository instance) {
    throw null;
  }
}
