/*
 * Dagger MembersInjector for ReplaceSocialUpdates that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.db.socialupdate.operation;

import dagger.MembersInjector;

public final class ReplaceSocialUpdates_MembersInjector implements MembersInjector<ReplaceSocialUpdates> {
  @Override // dagger.MembersInjector
  public void injectMembers(ReplaceSocialUpdates replaceSocialUpdates) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
