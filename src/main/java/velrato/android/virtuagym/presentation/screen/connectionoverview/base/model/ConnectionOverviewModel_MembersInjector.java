/*
 * Dagger MembersInjector for ConnectionOverviewModel; injectMembers works on an instance created
 * elsewhere and casts it from Object first.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model;

import dagger.MembersInjector;

public final class ConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ConnectionOverviewModel model = (ConnectionOverviewModel) o;
    throw null;
  }
}
