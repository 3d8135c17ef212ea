/*
 * Dagger factory that supplies UserSettingsMapper instances to injected code.
 */
package velrato.android.common.domain.model.usersettings;

import dagger.internal.Factory;

public final class UserSettingsMapper_Factory implements Factory<UserSettingsMapper> {
  @Override
  public UserSettingsMapper get() {
    // Each call builds a fresh mapper through the no-argument constructor.
    return new UserSettingsMapper();
  }

  public static final class InstanceHolder {}
}
