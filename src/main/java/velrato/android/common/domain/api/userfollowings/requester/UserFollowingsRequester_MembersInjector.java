/*
 * Dagger MembersInjector that casts its argument to UserFollowingsRequester, so any other type
 * fails with a ClassCastException.
 */
package velrato.android.common.domain.api.userfollowings.requester;

import dagger.MembersInjector;

public final class UserFollowingsRequester_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    UserFollowingsRequester instance = (UserFollowingsRequester) o;
    throw null;
  }
}
