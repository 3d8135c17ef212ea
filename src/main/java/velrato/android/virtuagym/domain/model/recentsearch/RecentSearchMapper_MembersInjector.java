/*
 * Dagger MembersInjector for RecentSearchMapper that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.model.recentsearch;

import dagger.MembersInjector;

public final class RecentSearchMapper_MembersInjector implements MembersInjector<RecentSearchMapper> {
  @Override // dagger.MembersInjector
  public void injectMembers(RecentSearchMapper recentSearchMapper) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
