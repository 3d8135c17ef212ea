/*
 * Dagger Factory for WifiConnectInteractor, whose get() starts by calling the no-argument
 * constructor.
 */
package velrato.android.virtuagym.data.wifi;

import dagger.internal.Factory;

public final class WifiConnectInteractor_Factory implements Factory {
    @Override
    public Object get() {
        new WifiConnectInteractor();
        throw null;
    }
}
