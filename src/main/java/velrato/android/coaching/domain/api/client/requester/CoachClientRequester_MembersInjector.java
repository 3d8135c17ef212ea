/*
 * Members injector for CoachClientRequester. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientRequester_MembersInjector
    implements MembersInjector<CoachClientRequester> {
  @Override
  public void injectMembers(CoachClientRequester instance) {
    throw null;
  }
}
