/*
 * Dagger Factory for ConnectionOverviewPresenter; get() first builds one with its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter;

import dagger.internal.Factory;

public final class ConnectionOverviewPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ConnectionOverviewPresenter();
    throw null;
  }
}
