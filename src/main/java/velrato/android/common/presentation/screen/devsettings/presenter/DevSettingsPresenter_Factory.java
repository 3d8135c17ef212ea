/*
 * Dagger Factory for DevSettingsPresenter: get() constructs nothing and throws
 * NullPointerException through throw null.
 */
package velrato.android.common.presentation.screen.devsettings.presenter;

import dagger.internal.Factory;

public final class DevSettingsPresenter_Factory implements Factory<DevSettingsPresenter> {
  @Override
  public DevSettingsPresenter get() {
    throw null;
  }
}
