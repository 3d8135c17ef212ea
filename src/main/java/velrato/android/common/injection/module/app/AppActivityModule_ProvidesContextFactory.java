/*
 * Supplies the module's activity as the Context binding. Both get and provideContext return
 * getActivity's result, and a null result throws NullPointerException through checkNotNull.
 */
package velrato.android.common.injection.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppActivityModule_ProvidesContextFactory implements Factory<Context> {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesContextFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppActivityModule instance) {
    // The activity itself serves as the Context.
    Context result = instance.getActivity();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
