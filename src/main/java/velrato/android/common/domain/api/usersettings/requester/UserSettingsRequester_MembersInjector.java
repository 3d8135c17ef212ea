/*
 * Dagger MembersInjector type for UserSettingsRequester, declared through its single injectMembers
 * method.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.MembersInjector;

public final class UserSettingsRequester_MembersInjector implements MembersInjector<UserSettingsRequester> {

  @Override
  public void injectMembers(UserSettingsRequester instance) {
    throw null;
  }
}
