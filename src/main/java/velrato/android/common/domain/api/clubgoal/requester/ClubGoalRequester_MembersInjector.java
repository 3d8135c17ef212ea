/*
 * Dagger MembersInjector for ClubGoalRequester, whose injectMembers takes an already constructed
 * instance for member injection.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.MembersInjector;

public final class ClubGoalRequester_MembersInjector implements MembersInjector<ClubGoalRequester> {
  @Override
  public void injectMembers(ClubGoalRequester instance) {
    throw null;
  }
}
