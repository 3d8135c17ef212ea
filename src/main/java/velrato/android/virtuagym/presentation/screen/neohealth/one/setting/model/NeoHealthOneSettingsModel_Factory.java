/*
 * Implements Dagger's raw Factory interface for the settings model; get calls the model's
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.model;

import dagger.internal.Factory;

public final class NeoHealthOneSettingsModel_Factory implements Factory {
  @Override
  public Object get() {
    // always fails after constructing the model
    new NeoHealthOneSettingsModel();
    throw null;
  }
}
