/*
 * Members injector for CoachClientActivityHeartRateSessionRequester. Its injectMembers sets no
 * field, and throw null makes every call raise a NullPointerException.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientActivityHeartRateSessionRequester_MembersInjector
    implements MembersInjector<CoachClientActivityHeartRateSessionRequester> {
  @Override
  public void injectMembers(CoachClientActivityHeartRateSessionRequester instance) {
    throw null;
  }
}
