/*
 * Dagger MembersInjector for the ReplaceClubFeaturesForClubs operation; it is built with no
 * arguments and holds no providers or other state of its own.
 */
package velrato.android.common.domain.db.clubfeatures.operation;

import dagger.MembersInjector;

public final class ReplaceClubFeaturesForClubs_MembersInjector
    implements MembersInjector<ReplaceClubFeaturesForClubs> {

  public ReplaceClubFeaturesForClubs_MembersInjector() { }

  @Override
  public void injectMembers(ReplaceClubFeaturesForClubs instance) {
    throw null;
  }
}
