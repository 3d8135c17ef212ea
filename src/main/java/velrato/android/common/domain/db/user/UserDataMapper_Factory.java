/*
 * Provides a UserDataMapper to Dagger by calling its no-argument constructor, so each get call
 * yields a new instance.
 */
package velrato.android.common.domain.db.user;

import dagger.internal.Factory;

public final class UserDataMapper_Factory implements Factory<UserDataMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public UserDataMapper get() {
    return new UserDataMapper();
  }
}
