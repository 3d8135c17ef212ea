/*
 * Dagger MembersInjector for ClubMemberRepository; its no-argument constructor leaves it without
 * providers, so it keeps no state between injections.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.MembersInjector;

public final class ClubMemberRepository_MembersInjector
    implements MembersInjector<ClubMemberRepository> {

  public ClubMemberRepository_MembersInjector() { }

  @Override
  public void injectMembers(ClubMemberRepository instance) {
    throw null;
  }
}
