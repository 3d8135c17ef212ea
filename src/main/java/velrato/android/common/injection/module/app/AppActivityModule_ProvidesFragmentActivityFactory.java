/*
 * Supplies the FragmentActivity binding from the module's getActivity. The same result also backs
 * the Activity and Context factories of this module. A null activity throws NullPointerException
 * with the shown message.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppActivityModule_ProvidesFragmentActivityFactory implements Factory<FragmentActivity> {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesFragmentActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(module);
  }

  public static FragmentActivity provideFragmentActivity(AppActivityModule instance) {
    // getActivity must yield a FragmentActivity for this assignment to hold.
    FragmentActivity result = instance.getActivity();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
