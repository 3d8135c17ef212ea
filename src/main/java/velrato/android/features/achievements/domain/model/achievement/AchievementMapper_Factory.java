/*
 * Declares Dagger's Factory for AchievementMapper, while
 * DaggerAchievementsActivityComponent.newAchievementMapper constructs and wires that mapper
 * directly.
 */
package velrato.android.features.achievements.domain.model.achievement;

import dagger.internal.Factory;

public final class AchievementMapper_Factory implements Factory<AchievementMapper> {
  @Override
  public AchievementMapper get() {
    throw null;
  }
}
