/*
 * Supplies a new AchievementDefinitionDataMapper on every get() call through Dagger's Factory
 * interface, using the no-argument constructor and setting no fields.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition;

import dagger.internal.Factory;

public final class AchievementDefinitionDataMapper_Factory implements Factory<AchievementDefinitionDataMapper> {
  @Override
  public AchievementDefinitionDataMapper get() {
    return new AchievementDefinitionDataMapper();
  }

  public static final class InstanceHolder {
  }
}
