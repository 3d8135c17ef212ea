/*
 * Dagger Provider for GoogleFit whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit;

import dagger.internal.Factory;

public final class GoogleFit_Factory implements Factory<GoogleFit> {
  @Override // javax.inject.Provider
  public GoogleFit get() {
    // throw null raises a NullPointerException.
    throw null;
  }
}
