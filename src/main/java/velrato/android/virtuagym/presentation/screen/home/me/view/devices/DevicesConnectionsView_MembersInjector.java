/*
 * Dagger MembersInjector for DevicesConnectionsView, applied to a view that is already
 * constructed.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices;

import dagger.MembersInjector;

public final class DevicesConnectionsView_MembersInjector implements MembersInjector<DevicesConnectionsView> {
  @Override
  public void injectMembers(DevicesConnectionsView instance) {
    throw null;
  }

}
