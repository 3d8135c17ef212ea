/*
 * Declares the Dagger Factory type for UserProfileRequester, with get() as its provider method.
 */
package velrato.android.common.domain.api.userprofile.requester;

import dagger.internal.Factory;

public final class UserProfileRequester_Factory implements Factory<UserProfileRequester> {
  @Override
  public UserProfileRequester get() {
    throw null;
  }
}
