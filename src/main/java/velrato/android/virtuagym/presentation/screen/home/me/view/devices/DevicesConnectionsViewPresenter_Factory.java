/*
 * Dagger Factory for DevicesConnectionsViewPresenter; a component calls its get() whenever that
 * presenter type is requested.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices;

import dagger.internal.Factory;

public final class DevicesConnectionsViewPresenter_Factory
    implements Factory<DevicesConnectionsViewPresenter> {

    @Override
    public DevicesConnectionsViewPresenter get() {
        new DevicesConnectionsViewPresenter();
        throw null;
    }

}
