/*
 * Dagger MembersInjector for WifiConnectInteractor; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.data.wifi;

import dagger.MembersInjector;

public final class WifiConnectInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        WifiConnectInteractor interactor = (WifiConnectInteractor) obj;
        throw null;
    }
}
