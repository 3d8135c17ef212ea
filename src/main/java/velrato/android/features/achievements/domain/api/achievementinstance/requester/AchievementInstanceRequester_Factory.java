/*
 * Dagger Factory for AchievementInstanceRequester, the provider Dagger queries through get()
 * whenever a requester is needed.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester;

import dagger.internal.Factory;

public final class AchievementInstanceRequester_Factory implements Factory<AchievementInstanceRequester> {
  @Override
  public AchievementInstanceRequester get() {
    throw null;
  }
}
