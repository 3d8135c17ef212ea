/*
 * Dagger MembersInjector for ClubMemberInteractor; it is constructed with no arguments, so it
 * holds no providers and keeps no state between injections.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.MembersInjector;

public final class ClubMemberInteractor_MembersInjector
    implements MembersInjector<ClubMemberInteractor> {

  public ClubMemberInteractor_MembersInjector() { }

  @Override
  public void injectMembers(ClubMemberInteractor instance) {
    throw null;
  }
}
