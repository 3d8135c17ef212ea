/*
 * Dagger Factory for ClubMemberRepository, with only the implicit constructor and no fields.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.Factory;

public final class ClubMemberRepository_Factory implements Factory<ClubMemberRepository> {
  @Override
  public ClubMemberRepository get() {
    throw null;
  }
}
