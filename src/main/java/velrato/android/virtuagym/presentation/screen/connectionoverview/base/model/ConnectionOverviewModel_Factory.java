/*
 * Dagger Factory for ConnectionOverviewModel; get() is the entry point Dagger uses to supply one.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model;

import dagger.internal.Factory;

public final class ConnectionOverviewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
