/*
 * Dagger MembersInjector for DevicesConnectionsViewPresenter, invoked on an instance after it has
 * been constructed elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices;

import dagger.MembersInjector;

public final class DevicesConnectionsViewPresenter_MembersInjector
    implements MembersInjector<DevicesConnectionsViewPresenter> {
  @Override
  public void injectMembers(DevicesConnectionsViewPresenter instance) {
    throw null;
  }

}
