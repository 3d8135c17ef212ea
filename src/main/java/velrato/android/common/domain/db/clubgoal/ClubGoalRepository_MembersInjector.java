/*
 * Dagger MembersInjector for ClubGoalRepository; it is created without arguments and keeps no
 * providers or state of its own.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.MembersInjector;

public final class ClubGoalRepository_MembersInjector
    implements MembersInjector<ClubGoalRepository> {

  public ClubGoalRepository_MembersInjector() { }

  @Override
  public void injectMembers(ClubGoalRepository instance) {
    throw null;
  }
}
