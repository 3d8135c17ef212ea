/*
 * Supplies a new AchievementInstanceDataMapper on every get() call through Dagger's Factory
 * interface, using the no-argument constructor and setting no fields.
 */
package velrato.android.features.achievements.domain.db.achievementinstance;

import dagger.internal.Factory;

public final class AchievementInstanceDataMapper_Factory implements Factory<AchievementInstanceDataMapper> {
  @Override
  public AchievementInstanceDataMapper get() {
    return new AchievementInstanceDataMapper();
  }

  public static final class InstanceHolder {
  }
}
