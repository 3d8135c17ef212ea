/*
 * Dagger factory for CoachClientPlanInstanceRequester. Its get runs throw null, so every call
 * raises a NullPointerException instead of returning.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientPlanInstanceRequester_Factory
    implements Factory<CoachClientPlanInstanceRequester> {
  @Override
  public CoachClientPlanInstanceRequester get() {
    throw null;
  }
}
