package velrato.android.virtuagym.data.injection.component;

import velrato.android.common.injection.CommonInjector;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.features.achievements.injection.component.DaggerAchievementsActivityComponent;
import velrato.android.features.achievements.presentation.view.AchievementActivity;

/**
 * This class has no fields beyond an empty Builder, so it cannot produce any objects; it injects the
 * achievements activity through the feature's own activity component.
 */
public final class DaggerFitnessActivityAchievementsComponent implements FitnessActivityAchievementsComponent {
  public static final class Builder {
  }

  @Override
  public void injectAchievementActivity(AchievementActivity activity) {
    DaggerAchievementsActivityComponent.builder().applicationComponent(CommonInjector.Companion.getApplicationComponent())
        .activityModule(new ActivityModule(activity)).build().injectAchievementActivity(activity);
  }
}
