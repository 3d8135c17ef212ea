/*
 * Dagger MembersInjector for InsertRecentSearches that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation;

import dagger.MembersInjector;

public final class InsertRecentSearches_MembersInjector implements MembersInjector<InsertRecentSearches> {
  @Override // dagger.MembersInjector
  public void injectMembers(InsertRecentSearches insertRecentSearches) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
