/*
 * Implements Dagger's MembersInjector for ReplaceAchievementDefinition, whose
 * achievementDefinitionMapper field DaggerAchievementsDatabaseOperationComponent.inject assigns
 * with a new mapper.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition.operation;

import dagger.MembersInjector;

public final class ReplaceAchievementDefinition_MembersInjector implements MembersInjector<ReplaceAchievementDefinition> {
  @Override
  public void injectMembers(ReplaceAchievementDefinition instance) {
    throw null;
  }
}
