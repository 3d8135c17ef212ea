/*
 * Dagger Provider for FitnessPreloader whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.preload;

import dagger.internal.Factory;

public final class FitnessPreloader_Factory implements Factory<FitnessPreloader> {
  @Override // javax.inject.Provider
  public FitnessPreloader get() {
    // The object built here is dropped, because the next line throws a NullPointerException.
    new FitnessPreloader();
    throw null;
  }
}
