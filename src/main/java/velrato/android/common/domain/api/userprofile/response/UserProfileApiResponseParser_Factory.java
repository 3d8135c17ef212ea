/*
 * Dagger factory whose get() builds a new UserProfileApiResponseParser on every call, with no
 * caching between calls.
 */
package velrato.android.common.domain.api.userprofile.response;

import dagger.internal.Factory;

public final class UserProfileApiResponseParser_Factory implements Factory<UserProfileApiResponseParser> {
  @Override
  public UserProfileApiResponseParser get() {
    return new UserProfileApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
