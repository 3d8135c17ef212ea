/*
 * Dagger Provider for GoogleFitClient whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.internal.Factory;

public final class GoogleFitClient_Factory implements Factory<GoogleFitClient> {
  @Override // javax.inject.Provider
  public GoogleFitClient get() {
    // throw null raises a NullPointerException.
    throw null;
  }
}
