/*
 * Dagger MembersInjector for AchievementInstanceRequester, complementing
 * AchievementInstanceRequester_Factory in this package; injectMembers acts on an existing
 * requester.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester;

import dagger.MembersInjector;

public final class AchievementInstanceRequester_MembersInjector implements MembersInjector<AchievementInstanceRequester> {
  @Override
  public void injectMembers(AchievementInstanceRequester instance) {
    throw null;
  }
}
