/*
 * Dagger factory returning the FragmentActivity stored in its ActivityModule, reading the field on
 * every get call rather than caching it.
 */
package velrato.android.common.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesActivityFactory implements Factory {
  public final ActivityModule module;

  public ActivityModule_ProvidesActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    FragmentActivity result = module.activity;
    // A null activity throws NullPointerException with this message here, so the consumer never
    // receives null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
