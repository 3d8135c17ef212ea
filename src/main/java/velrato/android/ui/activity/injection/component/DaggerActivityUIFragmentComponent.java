/*
 * Injects fragments of the activity UI, here the workout detail header, from an application
 * component and a fragment module. The constructor wraps the fragment module's lifecycle factory
 * in DoubleCheck, so the lifecycle is fetched once and then reused. Injection reads the dimension
 * converter from the application component on each call. Create instances through Builder, which
 * rejects nulls and requires both inputs.
 */
package velrato.android.ui.activity.injection.component;

import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import dagger.internal.Preconditions;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.FragmentModule;
import velrato.android.common.injection.module.FragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.FragmentModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityUIFragmentComponent implements ActivityUIFragmentComponent {
  public final ApplicationComponent applicationComponent;

  /** The same application component, under the name some callers read. */
  public final ApplicationComponent parentComponent;

  /**
   * Kept for the lifetime of the component; the lifecycle provider is derived from it in the
   * constructor.
   */
  public final FragmentModule fragmentModule;

  /**
   * Resolves the fragment's Lifecycle lazily on the first get and caches it.
   */
  public Provider<Lifecycle> lifecycleProvider;

  public DaggerActivityUIFragmentComponent(
      FragmentModule fragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.parentComponent = applicationComponentParam;
    this.fragmentModule = fragmentModuleParam;
    DoubleCheck.provider(new FragmentModule_ProvidesContextFactory(fragmentModuleParam));
    this.lifecycleProvider = DoubleCheck.provider(new FragmentModule_ProvidesLifecycleFactory(fragmentModuleParam));
  }

  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(WorkoutDetailHeaderDetailFragment instance) {
    // Copies the converter without a null check, unlike the checked getters elsewhere; a null is
    // stored as is.
    instance.dimensionConverter = applicationComponent.getDimensionConverter();
  }
  // END generated injection

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public FragmentModule fragmentModule;

    public Builder() {
    }
  
    /**
     * Each pair of setters is interchangeable; a null throws immediately and the last call wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public DaggerActivityUIFragmentComponent build() {
      // Throws IllegalStateException when either input is missing, before any provider is built.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerActivityUIFragmentComponent(fragmentModule, applicationComponent);
    }
}
}
