/*
 * Dagger Factory for AchievementDataMapper whose get() needs no dependencies.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.Factory;

public final class AchievementDataMapper_Factory implements Factory<AchievementDataMapper> {
  @Override
  public AchievementDataMapper get() {
    // Nothing is cached, so two calls to get() return two distinct mappers.
    return new AchievementDataMapper();
  }

  /**
   * Declares no members, and get() never refers to it.
   */
  public static final class InstanceHolder {
  }
}
