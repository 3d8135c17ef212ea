/*
 * Dagger MembersInjector for ConnectionOverviewPresenter; it casts the Object it receives, so any
 * other type fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter;

import dagger.MembersInjector;

public final class ConnectionOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ConnectionOverviewPresenter presenter = (ConnectionOverviewPresenter) o;
    throw null;
  }
}
