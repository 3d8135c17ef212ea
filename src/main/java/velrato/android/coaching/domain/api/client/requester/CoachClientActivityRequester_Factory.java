/*
 * Dagger factory for CoachClientActivityRequester. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientActivityRequester_Factory
    implements Factory<CoachClientActivityRequester> {
  @Override
  public CoachClientActivityRequester get() {
    throw null;
  }
}
