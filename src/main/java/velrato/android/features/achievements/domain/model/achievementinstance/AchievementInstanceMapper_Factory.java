/*
 * Supplies a new AchievementInstanceMapper on every get() call through Dagger's Factory interface,
 * using the no-argument constructor and setting no fields.
 */
package velrato.android.features.achievements.domain.model.achievementinstance;

import dagger.internal.Factory;

public final class AchievementInstanceMapper_Factory implements Factory<AchievementInstanceMapper> {
  @Override
  public AchievementInstanceMapper get() {
    return new AchievementInstanceMapper();
  }

  public static final class InstanceHolder {
  }
}
