/*
 * Dagger Factory type for UserSettingsRequester, declared through its single get method.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.internal.Factory;

public final class UserSettingsRequester_Factory  implements Factory<UserSettingsRequester> {

  @Override
  public UserSettingsRequester get() {
    throw null;
  }

}
