/*
 * Dagger Factory implementation for one ApplicationModule binding, declaring only the get method.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideClubPrefsDataMapperFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
