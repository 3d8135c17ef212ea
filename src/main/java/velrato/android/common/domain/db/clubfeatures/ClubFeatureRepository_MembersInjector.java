/*
 * Dagger MembersInjector for ClubFeatureRepository; the no-argument constructor leaves it without
 * providers, so it keeps no state between injections.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.MembersInjector;

public final class ClubFeatureRepository_MembersInjector
    implements MembersInjector<ClubFeatureRepository> {

  public ClubFeatureRepository_MembersInjector() { }

  @Override
  public void injectMembers(ClubFeatureRepository instance) {
    throw null;
  }
}
