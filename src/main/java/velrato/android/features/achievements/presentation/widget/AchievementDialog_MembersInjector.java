/*
 * Implements Dagger's MembersInjector interface for AchievementDialog, the contract for injecting
 * an existing instance.
 */
package velrato.android.features.achievements.presentation.widget;

import dagger.MembersInjector;

public final class AchievementDialog_MembersInjector implements MembersInjector<AchievementDialog> {
  @Override
  public void injectMembers(AchievementDialog instance) {
    throw null;
  }
}
