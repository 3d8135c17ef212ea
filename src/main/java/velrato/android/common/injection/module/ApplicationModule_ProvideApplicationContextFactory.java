/*
 * Dagger factory returning the Context held by its ApplicationModule, rereading the field on each
 * get call with no caching.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory {
  public final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Context result = module.context;
    // A null context throws NullPointerException here, so consumers of this binding never receive
    // null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
