/*
 * Dagger factory supplying UserSettingsPrefsDataMapper instances to injected code.
 */
package velrato.android.common.domain.prefs;

import dagger.internal.Factory;

public final class UserSettingsPrefsDataMapper_Factory
    implements Factory<UserSettingsPrefsDataMapper> {
  @Override
  public UserSettingsPrefsDataMapper get() {
    // Each get call returns a newly constructed mapper, never a cached one.
    return new UserSettingsPrefsDataMapper();
  }

  public static final class InstanceHolder {}
}
