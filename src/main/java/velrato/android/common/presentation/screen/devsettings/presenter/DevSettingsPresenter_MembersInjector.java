/*
 * Dagger MembersInjector for DevSettingsPresenter: injectMembers assigns no members and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.screen.devsettings.presenter;

import dagger.MembersInjector;

public final class DevSettingsPresenter_MembersInjector implements MembersInjector<DevSettingsPresenter> {
  @Override
  public void injectMembers(DevSettingsPresenter instance) {
    throw null;
  }
}
