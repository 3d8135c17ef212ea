/*
 * Implements Dagger's raw MembersInjector for the settings model; injectMembers casts its
 * argument, so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.model;

import dagger.MembersInjector;

public final class NeoHealthOneSettingsModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    NeoHealthOneSettingsModel model = (NeoHealthOneSettingsModel) instance;
    throw null;
  }
}
