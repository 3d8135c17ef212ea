/*
 * Implements Dagger's Factory interface for AchievementPresenter; get constructs an
 * AchievementPresenter with its no-argument constructor.
 */
package velrato.android.features.achievements.presentation.presenter;

import dagger.internal.Factory;

public final class AchievementPresenter_Factory implements Factory<AchievementPresenter> {
  @Override
  public AchievementPresenter get() {
    new AchievementPresenter();
    throw null;
  }
}
