/*
 * Dagger Provider for GoogleFitBodyInteractor whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.internal.Factory;

public final class GoogleFitBodyInteractor_Factory implements Factory<GoogleFitBodyInteractor> {
  @Override // javax.inject.Provider
  public GoogleFitBodyInteractor get() {
    // throw null raises a NullPointerException to the caller.
    throw null;
  }
}
