/*
 * Dagger MembersInjector for AchievementRepository, pairing with its Factory; injectMembers acts
 * on an existing repository.
 */
package velrato.android.features.achievements.domain.db;

import dagger.MembersInjector;

public final class AchievementRepository_MembersInjector implements MembersInjector<AchievementRepository> {
  @Override
  public void injectMembers(AchievementRepository instance) {
    throw null;
  }
}
