/*
 * Dagger MembersInjector for the InsertClubMembers operation; it is built without arguments and
 * holds no providers or other state of its own.
 */
package velrato.android.common.domain.db.clubmember.operation;

import dagger.MembersInjector;

public final class InsertClubMembers_MembersInjector
    implements MembersInjector<InsertClubMembers> {

  public InsertClubMembers_MembersInjector() { }

  @Override
  public void injectMembers(InsertClubMembers instance) {
    throw null;
  }
}
