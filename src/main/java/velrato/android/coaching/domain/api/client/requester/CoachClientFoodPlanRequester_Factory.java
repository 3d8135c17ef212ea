/*
 * Dagger factory for CoachClientFoodPlanRequester. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientFoodPlanRequester_Factory
    implements Factory<CoachClientFoodPlanRequester> {
  @Override
  public CoachClientFoodPlanRequester get() {
    throw null;
  }
}
