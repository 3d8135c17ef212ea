/*
 * Declares the Dagger MembersInjector type for UserProfileRequester, whose injectMembers receives
 * an instance that already exists.
 */
package velrato.android.common.domain.api.userprofile.requester;

import dagger.MembersInjector;

public final class UserProfileRequester_MembersInjector implements MembersInjector<UserProfileRequester> {
  @Override
  public void injectMembers(UserProfileRequester instance) {
    throw null;
  }
}
