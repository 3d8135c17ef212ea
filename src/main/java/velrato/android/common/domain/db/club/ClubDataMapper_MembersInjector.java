/*
 * Dagger MembersInjector for ClubDataMapper; it is constructed without arguments, so it carries no
 * providers or other state.
 */
package velrato.android.common.domain.db.club;

import dagger.MembersInjector;

public final class ClubDataMapper_MembersInjector implements MembersInjector<ClubDataMapper> {

  public ClubDataMapper_MembersInjector() { }

  @Override
  public void injectMembers(ClubDataMapper instance) {
    throw null;
  }
}
