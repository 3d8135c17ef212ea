/*
 * Dagger Factory type for NeoHealthPulseSettingsPresenter; Dagger components call its get() to
 * obtain a presenter.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter;

import dagger.internal.Factory;

public final class NeoHealthPulseSettingsPresenter_Factory implements Factory<NeoHealthPulseSettingsPresenter> {
  @Override
  public NeoHealthPulseSettingsPresenter get() {
    new NeoHealthPulseSettingsPresenter();
    throw null;
  }
}
