/*
 * Dagger factory for CoachClientRequester. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.internal.Factory;

public final class CoachClientRequester_Factory implements Factory<CoachClientRequester> {
  @Override
  public CoachClientRequester get() {
    throw null;
  }
}
