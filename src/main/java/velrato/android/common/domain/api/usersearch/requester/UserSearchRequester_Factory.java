/*
 * Declares the Dagger Factory type for UserSearchRequester, with get() as its provider method.
 */
package velrato.android.common.domain.api.usersearch.requester;

import dagger.internal.Factory;

public final class UserSearchRequester_Factory implements Factory<UserSearchRequester> {
  @Override
  public UserSearchRequester get() {
    throw null;
  }
}
