/*
 * Dagger MembersInjector for DevSettingsActivity: injectMembers assigns no fields and throws
 * NullPointerException through throw null on every call.
 */
package velrato.android.common.presentation.screen.devsettings.view;

import dagger.MembersInjector;

public final class DevSettingsActivity_MembersInjector implements MembersInjector<DevSettingsActivity> {
  @Override
  public void injectMembers(DevSettingsActivity instance) {
    throw null;
  }
}
