/*
 * Dagger MembersInjector for ClubRepository; its no-argument constructor means it holds no
 * providers or other state.
 */
package velrato.android.common.domain.db.club;

import dagger.MembersInjector;

public final class ClubRepository_MembersInjector implements MembersInjector<ClubRepository> {

  public ClubRepository_MembersInjector() { }

  @Override
  public void injectMembers(ClubRepository instance) {
    throw null;
  }
}
