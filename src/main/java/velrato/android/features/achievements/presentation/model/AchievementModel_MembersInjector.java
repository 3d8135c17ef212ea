/*
 * Implements Dagger's MembersInjector interface for AchievementModel, the contract for injecting
 * an existing instance.
 */
package velrato.android.features.achievements.presentation.model;

import dagger.MembersInjector;

public final class AchievementModel_MembersInjector implements MembersInjector<AchievementModel> {
  @Override
  public void injectMembers(AchievementModel instance) {
    throw null;
  }
}
