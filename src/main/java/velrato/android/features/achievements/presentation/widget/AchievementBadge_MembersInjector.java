/*
 * Implements Dagger's MembersInjector interface for AchievementBadge, the contract for injecting
 * an existing instance.
 */
package velrato.android.features.achievements.presentation.widget;

import dagger.MembersInjector;

public final class AchievementBadge_MembersInjector implements MembersInjector<AchievementBadge> {
  @Override
  public void injectMembers(AchievementBadge instance) {
    throw null;
  }
}
