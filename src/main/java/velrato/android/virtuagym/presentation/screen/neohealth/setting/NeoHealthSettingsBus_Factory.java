/*
 * Dagger Factory returning a new NeoHealthSettingsBus on each get(); every instance still shares
 * the same static subjects.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.setting;

import dagger.internal.Factory;

public final class NeoHealthSettingsBus_Factory implements Factory<NeoHealthSettingsBus> {
  @Override
  public NeoHealthSettingsBus get() {
    return new NeoHealthSettingsBus();
  }

  public static final class InstanceHolder {
  }
}
