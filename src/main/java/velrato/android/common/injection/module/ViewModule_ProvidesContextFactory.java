/*
 * Hands out the ViewModule's context unchanged through the static providesContext helper,
 * rejecting a null context with NullPointerException; unlike the activity lookups, no unwrapping
 * happens here.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvidesContextFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }

  public static Context providesContext(ViewModule instance) {
    Context context = instance.context;
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
