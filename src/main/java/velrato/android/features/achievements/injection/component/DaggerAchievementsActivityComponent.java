package velrato.android.features.achievements.injection.component;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

/**
 * Activity-scoped component. Bindings it cannot make itself are read from the parent application
 * component.
 */
public final class DaggerAchievementsActivityComponent implements AchievementsActivityComponent {
  public final ApplicationComponent applicationComponent;

  public Provider<Lifecycle> lifecycleProvider;

  public DaggerAchievementsActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // DoubleCheck memoizes the provider, so every request on this component gets the same
    // Lifecycle. Without it, each request would call the module again.
    lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public ActivityModule activityModule;

    public Builder() {
    }
  }
}
