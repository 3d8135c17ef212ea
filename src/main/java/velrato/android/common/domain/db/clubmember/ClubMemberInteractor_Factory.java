/*
 * Dagger Factory for ClubMemberInteractor, declared with the implicit constructor and holding no
 * providers or fields.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.Factory;

public final class ClubMemberInteractor_Factory implements Factory<ClubMemberInteractor> {
  @Override
  public ClubMemberInteractor get() {
    new ClubMemberInteractor();
    throw null;
  }
}
