/*
 * Dagger factory returning the FragmentActivity held by its FragmentModule as the context binding,
 * reading the field afresh on each get call.
 */
package velrato.android.common.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesContextFactory implements Factory {
  public final FragmentModule module;

  public FragmentModule_ProvidesContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    FragmentActivity result = module.activity;
    // A null activity fails with NullPointerException and this message instead of propagating to
    // consumers.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
