/*
 * Walks a ViewModule's context through successive getBaseContext calls to find an
 * AppCompatActivity, throwing an undeclared checked Exception if the chain runs out first.
 */
package velrato.android.common.injection.module;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvidesAppCompatActivityFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }

  public static AppCompatActivity providesAppCompatActivity(ViewModule instance) {
    Context context = instance.context;
    // For a ContextThemeWrapper around an AppCompatActivity, the first pass fails the type test
    // and unwraps, and the second pass matches and returns; an Activity that is not an
    // AppCompatActivity is also unwrapped rather than returned.
    while (context instanceof ContextWrapper) {
      if (context instanceof AppCompatActivity) {
        AppCompatActivity activity = (AppCompatActivity) context;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw sneakyThrow(new Exception("View is not part of an AppCompatActivity"));
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
