/*
 * Dagger Factory whose get() returns a new AchievementCardBus on each call, so the factory itself
 * keeps no shared bus instance.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement;

import dagger.internal.Factory;

public final class AchievementCardBus_Factory implements Factory {
  @Override
  public Object get() {
    return new AchievementCardBus();
  }

  public static final class InstanceHolder {
  }
}
