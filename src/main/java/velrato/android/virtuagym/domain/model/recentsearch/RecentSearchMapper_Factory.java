/*
 * Dagger Provider for RecentSearchMapper whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.model.recentsearch;

import dagger.internal.Factory;

public final class RecentSearchMapper_Factory implements Factory<RecentSearchMapper> {
  @Override // javax.inject.Provider
  public RecentSearchMapper get() {
    // throw null raises a NullPointerException to the caller.
    throw null;
  }
}
