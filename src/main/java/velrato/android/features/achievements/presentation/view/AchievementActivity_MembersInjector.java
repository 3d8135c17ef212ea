/*
 * Implements Dagger's MembersInjector interface for AchievementActivity, the contract for
 * injecting an existing instance.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.MembersInjector;

public final class AchievementActivity_MembersInjector implements MembersInjector<AchievementActivity> {
  @Override
  public void injectMembers(AchievementActivity instance) {
    throw null;
  }
}
