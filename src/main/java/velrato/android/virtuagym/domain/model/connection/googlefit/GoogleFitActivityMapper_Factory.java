/*
 * Dagger Provider for GoogleFitActivityMapper whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit;

import dagger.internal.Factory;

public final class GoogleFitActivityMapper_Factory implements Factory<GoogleFitActivityMapper> {
  @Override // javax.inject.Provider
  public GoogleFitActivityMapper get() {
    // throw null raises a NullPointerException to the caller.
    throw null;
  }
}
