/*
 * Dagger Factory for AchievementCardPresenter; get() creates the presenter through its no-argument
 * constructor, with no dependencies.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.presenter;

import dagger.internal.Factory;

public final class AchievementCardPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new AchievementCardPresenter();
    throw null;
  }
}
