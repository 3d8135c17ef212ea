/*
 * Dagger factory that supplies an AchievementBus, building a new instance on every get call.
 */
package velrato.android.features.achievements.presentation;

import dagger.internal.Factory;

public final class AchievementBus_Factory implements Factory<AchievementBus> {
  @Override
  public AchievementBus get() {
    return new AchievementBus();
  }

  public static final class InstanceHolder {
    
  }
}
