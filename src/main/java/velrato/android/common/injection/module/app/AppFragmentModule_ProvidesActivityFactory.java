/*
 * Gives the fragment module's activity as the Activity binding through get or the static
 * provideActivity. A null activity ends in a NullPointerException from checkNotNull.
 */
package velrato.android.common.injection.module.app;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFragmentModule_ProvidesActivityFactory implements Factory<Activity> {
  public final AppFragmentModule module;

  public AppFragmentModule_ProvidesActivityFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static Activity provideActivity(AppFragmentModule instance) {
    // A null module fails here with a NullPointerException.
    Activity result = instance.getActivity();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
