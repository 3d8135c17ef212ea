/*
 * Dagger MembersInjector for ConnectionOverviewActivity; the instance arrives as Object and is
 * cast before any member is touched.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view;

import dagger.MembersInjector;

public final class ConnectionOverviewActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ConnectionOverviewActivity activity = (ConnectionOverviewActivity) o;
    throw null;
  }
}
