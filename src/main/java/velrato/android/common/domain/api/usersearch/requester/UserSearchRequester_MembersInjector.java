/*
 * Declares the Dagger MembersInjector type that receives an existing UserSearchRequester in
 * injectMembers.
 */
package velrato.android.common.domain.api.usersearch.requester;

import dagger.MembersInjector;

public final class UserSearchRequester_MembersInjector implements MembersInjector<UserSearchRequester> {
  @Override
  public void injectMembers(UserSearchRequester instance) {
    throw null;
  }
}
