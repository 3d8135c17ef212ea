/*
 * Dagger Factory implementation for one ApplicationModule binding; its get method is annotated as
 * possibly returning null.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class ApplicationModule_ProvideCryptLibFactory implements Factory {
  @Override
  @Nullable
  public Object get() {
    throw null;
  }
}
