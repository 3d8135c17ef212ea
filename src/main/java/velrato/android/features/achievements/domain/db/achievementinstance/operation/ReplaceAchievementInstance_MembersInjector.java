/*
 * Implements Dagger's MembersInjector for ReplaceAchievementInstance, whose
 * achievementInstanceMapper field DaggerAchievementsDatabaseOperationComponent.inject assigns with
 * a new mapper.
 */
package velrato.android.features.achievements.domain.db.achievementinstance.operation;

import dagger.MembersInjector;

public final class ReplaceAchievementInstance_MembersInjector implements MembersInjector<ReplaceAchievementInstance> {
  @Override
  public void injectMembers(ReplaceAchievementInstance instance) {
    throw null;
  }
}
