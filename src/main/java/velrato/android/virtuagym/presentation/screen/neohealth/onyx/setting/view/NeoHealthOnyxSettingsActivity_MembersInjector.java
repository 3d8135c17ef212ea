/*
 * Dagger MembersInjector type for NeoHealthOnyxSettingsActivity; Android constructs activities, so
 * Dagger fills their fields through injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view;

import dagger.MembersInjector;

public final class NeoHealthOnyxSettingsActivity_MembersInjector implements MembersInjector<NeoHealthOnyxSettingsActivity> {
  @Override
  public void injectMembers(NeoHealthOnyxSettingsActivity instance) {
    throw null;
  }
}
