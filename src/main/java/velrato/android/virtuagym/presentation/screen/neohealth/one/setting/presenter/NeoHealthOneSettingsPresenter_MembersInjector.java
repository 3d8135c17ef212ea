/*
 * Implements Dagger's raw MembersInjector for the settings presenter; injectMembers casts its
 * argument, so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import dagger.MembersInjector;

public final class NeoHealthOneSettingsPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NeoHealthOneSettingsPresenter presenter = (NeoHealthOneSettingsPresenter) instance;
    throw null;
  }
}
