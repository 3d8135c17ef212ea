/*
 * Dagger Factory type for NeoHealthOnyxSettingsPresenter; components request presenter instances
 * through its get() under Dagger's Factory contract.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter;

import dagger.internal.Factory;

public final class NeoHealthOnyxSettingsPresenter_Factory implements Factory<NeoHealthOnyxSettingsPresenter> {
  @Override
  public NeoHealthOnyxSettingsPresenter get() {
    new NeoHealthOnyxSettingsPresenter();
    throw null;
  }
}
