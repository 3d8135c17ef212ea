/*
 * Locates the Activity behind a ViewModule's context by peeling ContextWrapper layers one at a
 * time, failing with an undeclared checked Exception when the chain ends without reaching an
 * Activity.
 */
package velrato.android.common.injection.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvidesActivityFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }

  public static Activity providesActivity(ViewModule instance) {
    Context context = instance.context;
    // Activity is itself a ContextWrapper, so the Activity test must come before unwrapping; a
    // context that is not a wrapper, or a null base context, ends the loop and leads to the throw.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw sneakyThrow(new Exception("View is not part of an Activity"));
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
