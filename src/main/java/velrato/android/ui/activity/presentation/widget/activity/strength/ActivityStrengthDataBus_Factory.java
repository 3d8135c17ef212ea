/*
 * Dagger Factory that returns a new ActivityStrengthDataBus on every get, though all instances
 * share the bus's static subjects.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.internal.Factory;

public final class ActivityStrengthDataBus_Factory implements Factory {
  @Override
  public Object get() {
    return new ActivityStrengthDataBus();
  }

  public static final class InstanceHolder {
  }
}
