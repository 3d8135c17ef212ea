/*
 * Dagger MembersInjector for ClubMemberRequester, whose injectMembers takes an already constructed
 * instance for member injection.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.MembersInjector;

public final class ClubMemberRequester_MembersInjector implements MembersInjector<ClubMemberRequester> {
  @Override
  public void injectMembers(ClubMemberRequester instance) {
    throw null;
  }
}
