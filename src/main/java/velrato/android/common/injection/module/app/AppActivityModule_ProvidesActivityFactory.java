/*
 * Supplies the module's activity as the Activity binding. Both get and the static provideActivity
 * return instance.getActivity(), and a null activity throws a NullPointerException with the
 * message shown.
 */
package velrato.android.common.injection.module.app;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static Activity provideActivity(AppActivityModule instance) {
    // A null module fails here with a NullPointerException.
    Activity result = instance.getActivity();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
