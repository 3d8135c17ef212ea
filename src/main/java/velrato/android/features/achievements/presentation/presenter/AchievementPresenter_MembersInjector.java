/*
 * Implements Dagger's MembersInjector interface for AchievementPresenter, the contract for
 * injecting members into existing instances.
 */
package velrato.android.features.achievements.presentation.presenter;

import dagger.MembersInjector;

public final class AchievementPresenter_MembersInjector implements MembersInjector<AchievementPresenter> {
  @Override
  public void injectMembers(AchievementPresenter instance) {
    throw null;
  }
}
