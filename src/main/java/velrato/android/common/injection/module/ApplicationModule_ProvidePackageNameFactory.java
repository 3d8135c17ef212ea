/*
 * Supplies an AppPackage from ApplicationModule through the static providePackageName helper,
 * which delegates to the module's getPackageName and rejects a null result.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.common.data.AppPackage;

public final class ApplicationModule_ProvidePackageNameFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }

  public static AppPackage providePackageName(ApplicationModule instance) {
    AppPackage result = instance.getPackageName();
    // A null AppPackage throws NullPointerException here instead of reaching the caller.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
