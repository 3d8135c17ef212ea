/*
 * Members injector for CoachClientActivityRequester. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientActivityRequester_MembersInjector
    implements MembersInjector<CoachClientActivityRequester> {
  @Override
  public void injectMembers(CoachClientActivityRequester instance) {
    throw null;
  }
}
