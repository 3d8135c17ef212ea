/*
 * Dagger MembersInjector for AchievementDefinitionRequester, complementing
 * AchievementDefinitionRequester_Factory in this package; injectMembers acts on an existing
 * requester.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester;

import dagger.MembersInjector;

public final class AchievementDefinitionRequester_MembersInjector implements MembersInjector<AchievementDefinitionRequester> {
  @Override
  public void injectMembers(AchievementDefinitionRequester instance) {
    throw null;
  }
}
