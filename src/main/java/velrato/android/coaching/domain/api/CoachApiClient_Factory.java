/*
 * get builds a CoachApiClient and discards it, then throw null raises a NullPointerException.
 */
package velrato.android.coaching.domain.api;

import dagger.internal.Factory;

public final class CoachApiClient_Factory implements Factory<CoachApiClient> {
  @Override
  public CoachApiClient get() {
    new CoachApiClient();
    throw null;
  }
}
