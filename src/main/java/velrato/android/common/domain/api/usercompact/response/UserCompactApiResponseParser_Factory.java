/*
 * Dagger Factory whose get() builds a new UserCompactApiResponseParser on every call.
 */
package velrato.android.common.domain.api.usercompact.response;

import dagger.internal.Factory;

public final class UserCompactApiResponseParser_Factory implements Factory {
  @Override
  public Object get() {
    return new UserCompactApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
