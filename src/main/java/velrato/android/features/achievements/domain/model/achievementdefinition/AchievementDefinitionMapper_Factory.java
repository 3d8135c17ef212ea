/*
 * Supplies a new AchievementDefinitionMapper on every get() call through Dagger's Factory
 * interface, using the no-argument constructor and setting no fields.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition;

import dagger.internal.Factory;

public final class AchievementDefinitionMapper_Factory implements Factory<AchievementDefinitionMapper> {
  @Override
  public AchievementDefinitionMapper get() {
    return new AchievementDefinitionMapper();
  }

  public static final class InstanceHolder {
  }
}
