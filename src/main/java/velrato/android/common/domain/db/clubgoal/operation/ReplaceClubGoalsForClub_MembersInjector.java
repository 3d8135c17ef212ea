/*
 * Dagger MembersInjector for the ReplaceClubGoalsForClub operation; its no-argument constructor
 * means it carries no providers and keeps no other state between injections.
 */
package velrato.android.common.domain.db.clubgoal.operation;

import dagger.MembersInjector;

public final class ReplaceClubGoalsForClub_MembersInjector
    implements MembersInjector<ReplaceClubGoalsForClub> {

  public ReplaceClubGoalsForClub_MembersInjector() { }

  @Override
  public void injectMembers(ReplaceClubGoalsForClub instance) {
    throw null;
  }
}
