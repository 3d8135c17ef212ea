/*
 * Dagger Factory for GrantAccessSettingsPresenter: get() builds one with the no-argument
 * constructor, drops it, then throws NullPointerException through throw null.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter;

import dagger.internal.Factory;

public final class GrantAccessSettingsPresenter_Factory implements Factory<GrantAccessSettingsPresenter> {
  @Override
  public GrantAccessSettingsPresenter get() {
    new GrantAccessSettingsPresenter();
    throw null;
  }
}
