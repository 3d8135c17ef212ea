/*
 * Members injector for CoachClientPlanInstanceRequester. Its injectMembers sets no field and
 * raises a NullPointerException through throw null.
 */
package velrato.android.coaching.domain.api.client.requester;

import dagger.MembersInjector;

public final class CoachClientPlanInstanceRequester_MembersInjector
    implements MembersInjector<CoachClientPlanInstanceRequester> {
  @Override
  public void injectMembers(CoachClientPlanInstanceRequester instance) {
    throw null;
  }
}
