/*
 * Implements Dagger's MembersInjector for AchievementMapper, whose instanceMapper and
 * definitionMapper fields newAchievementMapper in the activity component fills.
 */
package velrato.android.features.achievements.domain.model.achievement;

import dagger.MembersInjector;

public final class AchievementMapper_MembersInjector implements MembersInjector<AchievementMapper> {
  @Override
  public void injectMembers(AchievementMapper instance) {
    throw null;
  }
}
