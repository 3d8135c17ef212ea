/*
 * Dagger MembersInjector type for NeoHealthPulseSettingsActivity; Android constructs activities,
 * so Dagger fills their fields through injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view;

import dagger.MembersInjector;

public final class NeoHealthPulseSettingsActivity_MembersInjector implements MembersInjector<NeoHealthPulseSettingsActivity> {
  @Override
  public void injectMembers(NeoHealthPulseSettingsActivity instance) {
    throw null;
  }
}
