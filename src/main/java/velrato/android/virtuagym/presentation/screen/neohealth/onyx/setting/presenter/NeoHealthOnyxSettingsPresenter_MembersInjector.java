/*
 * Dagger MembersInjector type for NeoHealthOnyxSettingsPresenter, through which Dagger sets
 * @Inject fields on an already constructed presenter.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter;

import dagger.MembersInjector;

public final class NeoHealthOnyxSettingsPresenter_MembersInjector implements MembersInjector<NeoHealthOnyxSettingsPresenter> {
  @Override
  public void injectMembers(NeoHealthOnyxSettingsPresenter instance) {
    throw null;
  }
}
