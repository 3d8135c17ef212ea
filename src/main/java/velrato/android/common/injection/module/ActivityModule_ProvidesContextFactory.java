/*
 * Dagger factory supplying the ActivityModule's FragmentActivity for the context binding; each get
 * call rereads the module field.
 */
package velrato.android.common.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesContextFactory implements Factory {
  public final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    FragmentActivity result = module.activity;
    // A null activity throws NullPointerException with this message, so this binding never yields
    // null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
