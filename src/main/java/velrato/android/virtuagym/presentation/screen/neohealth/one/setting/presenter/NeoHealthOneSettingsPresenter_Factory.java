/*
 * Implements Dagger's raw Factory interface for the settings presenter; get calls the presenter's
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import dagger.internal.Factory;

public final class NeoHealthOneSettingsPresenter_Factory implements Factory {
  @Override
  public Object get() {
    // always fails after constructing the presenter
    new NeoHealthOneSettingsPresenter();
    throw null;
  }
}
