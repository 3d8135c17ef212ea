/*
 * Dagger MembersInjector for GrantAccessSettingsPresenter: injectMembers sets no fields and throws
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter;

import dagger.MembersInjector;

public final class GrantAccessSettingsPresenter_MembersInjector implements MembersInjector<GrantAccessSettingsPresenter> {
  @Override
  public void injectMembers(GrantAccessSettingsPresenter instance) {
    throw null;
  }
}
