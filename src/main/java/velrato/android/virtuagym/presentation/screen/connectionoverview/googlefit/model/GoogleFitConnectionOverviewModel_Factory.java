/*
 * Dagger Factory for GoogleFitConnectionOverviewModel; Dagger calls get() when this model is
 * requested.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model;

import dagger.internal.Factory;

public final class GoogleFitConnectionOverviewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
