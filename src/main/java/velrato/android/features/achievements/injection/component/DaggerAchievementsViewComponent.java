/*
 * Injects achievement views: each inject overload forwards to the matching injectXxx method, so
 * changing an injectXxx body changes both entry points. injectViewHolder gives each holder a new
 * AchievementBus.
 */
package velrato.android.features.achievements.injection.component;

import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.view.AchievementViewHolder;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.features.achievements.presentation.widget.AchievementDialog;

public final class DaggerAchievementsViewComponent implements AchievementsViewComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(AchievementViewHolder holder) {
    injectViewHolder(holder);
  }

  @Override
  public void inject(AchievementBadge badge) {
    injectBadge(badge);
  }

  @Override
  public void inject(AchievementDialog dialog) {
    injectDialog(dialog);
  }

  // END inject overloads

  @Override
  public void injectBadge(AchievementBadge achievementBadge) {
    throw null;
  }

  @Override
  public void injectDialog(AchievementDialog achievementDialog) {
    throw null;
  }

  @Override
  public void injectViewHolder(AchievementViewHolder achievementViewHolder) {
    // A fresh bus per holder, so two holders, or a holder and a presenter built by
    // DaggerAchievementsActivityComponent, never share one.
    achievementViewHolder.achievementBus = new AchievementBus();
  }

  public static final class Builder {
  }
}
