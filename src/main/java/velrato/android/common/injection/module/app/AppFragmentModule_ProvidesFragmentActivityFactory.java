/*
 * Gives the fragment module's activity as FragmentActivity, the same object its Activity and
 * Context factories return. A null result throws NullPointerException with the message shown.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFragmentModule_ProvidesFragmentActivityFactory implements Factory<FragmentActivity> {
  public final AppFragmentModule module;

  public AppFragmentModule_ProvidesFragmentActivityFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(module);
  }

  public static FragmentActivity provideFragmentActivity(AppFragmentModule instance) {
    // getActivity must return a FragmentActivity for this assignment to hold.
    FragmentActivity result = instance.getActivity();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
