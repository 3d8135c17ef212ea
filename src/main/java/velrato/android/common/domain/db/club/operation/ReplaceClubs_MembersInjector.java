/*
 * Dagger MembersInjector for the ReplaceClubs operation, created without arguments and keeping no
 * providers or state.
 */
package velrato.android.common.domain.db.club.operation;

import dagger.MembersInjector;

public final class ReplaceClubs_MembersInjector implements MembersInjector<ReplaceClubs> {

  public ReplaceClubs_MembersInjector() { }

  @Override
  public void injectMembers(ReplaceClubs instance) {
    throw null;
  }
}
