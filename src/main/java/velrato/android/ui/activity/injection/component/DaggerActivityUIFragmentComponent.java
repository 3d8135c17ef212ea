package velrato.android.ui.activity.injection.component;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.FragmentModule;
import velrato.android.common.injection.module.FragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.FragmentModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

/**
 * Fragment-scoped Dagger component. Its Lifecycle is memoised per component instance.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityUIFragmentComponent implements ActivityUIFragmentComponent {
  public final ApplicationComponent applicationComponent;

  public final FragmentModule fragmentModule;

  public Provider<Lifecycle> lifecycleProvider;

  public DaggerActivityUIFragmentComponent(
      FragmentModule fragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.fragmentModule = fragmentModuleParam;
    DoubleCheck.provider(new FragmentModule_ProvidesContextFactory(fragmentModuleParam));
    // Memoised, so one Lifecycle is shared across all injections from this component.
    this.lifecycleProvider = DoubleCheck.provider(new FragmentModule_ProvidesLifecycleFactory(fragmentModuleParam));
  }

  /**
   * Holds the application component and fragment module that the component constructor needs.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public FragmentModule fragmentModule;

    public Builder() {
    }
  }
}
