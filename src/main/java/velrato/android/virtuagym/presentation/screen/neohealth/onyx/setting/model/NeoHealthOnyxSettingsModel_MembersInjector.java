/*
 * Dagger MembersInjector type for NeoHealthOnyxSettingsModel; Dagger passes an existing instance
 * to injectMembers to set its members.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxSettingsModel_MembersInjector implements MembersInjector<NeoHealthOnyxSettingsModel> {
  @Override
  public void injectMembers(NeoHealthOnyxSettingsModel instance) {
    throw null;
  }
}
