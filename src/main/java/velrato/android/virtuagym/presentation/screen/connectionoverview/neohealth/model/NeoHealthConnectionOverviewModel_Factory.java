package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model;

import dagger.internal.Factory;

/**
 * Dagger Factory for NeoHealthConnectionOverviewModel; Dagger calls get() when this model is
 * requested.
 */
public final class NeoHealthConnectionOverviewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
