/*
 * Dagger factory for CoachClientBodyMetricRequester. Its get runs throw null, so each call raises
 * a NullPointerException.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientBodyMetricRequester_Factory
    implements Factory<CoachClientBodyMetricRequester> {
  @Override
  public CoachClientBodyMetricRequester get() {
    throw null;
  }
}
