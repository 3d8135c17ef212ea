/*
 * Dagger MembersInjector type for NeoHealthPulseSettingsPresenter, the Dagger entry for setting
 * its five @Inject fields on an existing instance.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter;

import dagger.MembersInjector;

public final class NeoHealthPulseSettingsPresenter_MembersInjector implements MembersInjector<NeoHealthPulseSettingsPresenter> {
  @Override
  public void injectMembers(NeoHealthPulseSettingsPresenter instance) {
    throw null;
  }
}
