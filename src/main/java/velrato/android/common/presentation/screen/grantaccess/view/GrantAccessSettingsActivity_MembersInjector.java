/*
 * Dagger MembersInjector for GrantAccessSettingsActivity: injectMembers assigns no fields and
 * throws NullPointerException through throw null on every call, whatever is passed.
 */
package velrato.android.common.presentation.screen.grantaccess.view;

import dagger.MembersInjector;

public final class GrantAccessSettingsActivity_MembersInjector implements MembersInjector<GrantAccessSettingsActivity> {
  @Override
  public void injectMembers(GrantAccessSettingsActivity instance) {
    throw null;
  }
}
