/*
 * Members injector stub: injectMembers casts the instance to FoodPlanRequester, then always throws
 * a NullPointerException.
 */
package velrato.android.common.domain.api.foodplan.requester;

import dagger.MembersInjector;

public final class FoodPlanRequester_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    FoodPlanRequester requester = (FoodPlanRequester) instance;
    throw null;
  }
}
