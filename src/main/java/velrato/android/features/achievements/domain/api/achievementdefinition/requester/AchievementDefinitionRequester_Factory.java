/*
 * Dagger Factory for AchievementDefinitionRequester, the provider Dagger queries through get()
 * whenever a requester is needed.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester;

import dagger.internal.Factory;

public final class AchievementDefinitionRequester_Factory implements Factory<AchievementDefinitionRequester> {
  @Override
  public AchievementDefinitionRequester get() {
    throw null;
  }
}
