/*
 * Dagger Factory type for NeoHealthOnyxSettingsModel; components call its get() to obtain a model
 * instance.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model;

import dagger.internal.Factory;

public final class NeoHealthOnyxSettingsModel_Factory implements Factory<NeoHealthOnyxSettingsModel> {
  @Override
  public NeoHealthOnyxSettingsModel get() {
    throw null;
  }
}
