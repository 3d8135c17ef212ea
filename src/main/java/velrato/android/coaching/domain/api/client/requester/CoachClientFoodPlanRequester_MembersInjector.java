/*
 * Members injector for CoachClientFoodPlanRequester. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientFoodPlanRequester_MembersInjector
    implements MembersInjector<CoachClientFoodPlanRequester> {
  @Override
  public void injectMembers(CoachClientFoodPlanRequester instance) {
    throw null;
  }
}
