/*
 * Dagger factory for CoachClientActivityHeartRateSessionRequester. Its get runs throw null, so
 * each call raises a NullPointerException instead of returning.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientActivityHeartRateSessionRequester_Factory
    implements Factory<CoachClientActivityHeartRateSessionRequester> {
  @Override
  public CoachClientActivityHeartRateSessionRequester get() {
    throw null;
  }
}
