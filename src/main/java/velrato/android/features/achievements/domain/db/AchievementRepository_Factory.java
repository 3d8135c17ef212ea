/*
 * Dagger Factory for AchievementRepository, which Dagger queries through get() for repository
 * instances.
 */
package velrato.android.features.achievements.domain.db;

import dagger.internal.Factory;

public final class AchievementRepository_Factory implements Factory<AchievementRepository> {
  @Override
  public AchievementRepository get() {
    throw null;
  }
}
