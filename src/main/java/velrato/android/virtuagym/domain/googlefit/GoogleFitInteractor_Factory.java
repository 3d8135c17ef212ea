/*
 * Dagger Provider for GoogleFitInteractor whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.internal.Factory;

public final class GoogleFitInteractor_Factory implements Factory<GoogleFitInteractor> {
  @Override // javax.inject.Provider
  public GoogleFitInteractor get() {
    // throw null raises a NullPointerException.
    throw null;
  }
}
