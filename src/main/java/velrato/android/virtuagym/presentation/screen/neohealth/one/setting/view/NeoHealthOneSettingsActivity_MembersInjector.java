/*
 * Implements Dagger's MembersInjector interface for NeoHealthOneSettingsActivity, the hook through
 * which Dagger fills an existing instance's injected members.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view;

import dagger.MembersInjector;

public final class NeoHealthOneSettingsActivity_MembersInjector implements MembersInjector<NeoHealthOneSettingsActivity> {
  @Override
  public void injectMembers(NeoHealthOneSettingsActivity instance) {
    throw null;
  }
}
