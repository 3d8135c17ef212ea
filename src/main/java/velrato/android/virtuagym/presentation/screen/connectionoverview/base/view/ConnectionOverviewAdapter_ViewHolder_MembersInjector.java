/*
 * Dagger MembersInjector for the nested ViewHolder of ConnectionOverviewAdapter; the underscore in
 * the generated name joins the outer and inner class names.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view;

import dagger.MembersInjector;

public final class ConnectionOverviewAdapter_ViewHolder_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ConnectionOverviewAdapter.ViewHolder holder = (ConnectionOverviewAdapter.ViewHolder) o;
    throw null;
  }
}
