/*
 * MembersInjector for AchievementCardPresenter; the untyped argument is cast to the presenter
 * first, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.presenter;

import dagger.MembersInjector;

public final class AchievementCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    AchievementCardPresenter instance = (AchievementCardPresenter) o;
    throw null;
  }
}
