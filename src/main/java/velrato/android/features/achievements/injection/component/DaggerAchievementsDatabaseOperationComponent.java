package velrato.android.features.achievements.injection.component;

import velrato.android.common.injection.component.ApplicationComponent;

/**
 * Database operation component. It declares no bindings of its own.
 */
public final class DaggerAchievementsDatabaseOperationComponent implements AchievementsDatabaseOperationComponent {
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  }
}
