/*
 * Dagger Factory that returns a fresh NeoHealthPulseSettingsModel on every get(), since the
 * model's constructor takes no dependencies.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.model;

import dagger.internal.Factory;

public final class NeoHealthPulseSettingsModel_Factory implements Factory<NeoHealthPulseSettingsModel> {
  @Override
  public NeoHealthPulseSettingsModel get() {
    return new NeoHealthPulseSettingsModel();
  }

  public static final class InstanceHolder {
  }
}
