/*
 * Builds club-feature and user-detail objects for an activity-level screen from an application
 * component, and keeps one lifecycle provider made from the activity module. The create methods
 * read every dependency from the application component on each call and check it with
 * Preconditions, so a null getter result throws a NullPointerException carrying the component
 * message. Only the lifecycle is memoized; ClubFeatures and UserDetails are new on every call.
 * Instances come from Builder.build, which requires both inputs.
 */
package velrato.android.ui.activity.injection.component;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.resource.ResourceRetriever;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityUIActivityComponent implements ActivityUIActivityComponent {
  /**
   * Read on every create call rather than copied, so each result gets whatever its getters return
   * at that moment.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Memoized by DoubleCheck: the first get asks the activity module, and later gets return that
   * same Lifecycle.
   */
  public Provider<Lifecycle> lifecycleProvider;

  public DaggerActivityUIActivityComponent(
      ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // DoubleCheck wraps the factory once here, so the lifecycle is resolved lazily on first use,
    // not at construction.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
  }

  /**
   * Uses getApplicationContext, while the nested UserDetails uses getContext, so the two objects
   * are filled from different getters.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures result = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    result.context = context;
    result.userDetails = createUserDetails();
    return result;
  }

  public final UserDetails createUserDetails() {
    UserDetails result = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    result.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    result.resourceRetriever = resourceRetriever;
    result.weightConverter = new WeightConverter();
    return result;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public ActivityModule activityModule;

    public Builder() {
    }
  
    /**
     * Both spellings of each setter store the same field; a null argument throws at once, and a
     * later call replaces the earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public DaggerActivityUIActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException if a required input was never set, so
      // both must be supplied before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new DaggerActivityUIActivityComponent(activityModule, applicationComponent);
    }
}
}
