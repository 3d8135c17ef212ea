/*
 * Dagger Provider for GoogleFitActivityInteractor whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.internal.Factory;

public final class GoogleFitActivityInteractor_Factory implements Factory<GoogleFitActivityInteractor> {
  @Override // javax.inject.Provider
  public GoogleFitActivityInteractor get() {
    // throw null raises a NullPointerException to the caller.
    throw null;
  }
}
