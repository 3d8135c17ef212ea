/*
 * Dagger MembersInjector for UpdateRecentSearch that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation;

import dagger.MembersInjector;

public final class UpdateRecentSearch_MembersInjector implements MembersInjector<UpdateRecentSearch> {
  @Override // dagger.MembersInjector
  public void injectMembers(UpdateRecentSearch updateRecentSearch) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
