/*
 * Dagger Factory declared for UserFollowingsRequester, with get() as its only member.
 */
package velrato.android.common.domain.api.userfollowings.requester;

import dagger.internal.Factory;

public final class UserFollowingsRequester_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
