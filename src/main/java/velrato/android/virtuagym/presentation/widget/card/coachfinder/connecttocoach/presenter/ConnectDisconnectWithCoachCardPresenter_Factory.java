/*
 * Dagger factory for ConnectDisconnectWithCoachCardPresenter; get creates a new presenter but
 * throws before returning, so callers never receive an instance.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.presenter;

import dagger.internal.Factory;

public final class ConnectDisconnectWithCoachCardPresenter_Factory implements Factory<ConnectDisconnectWithCoachCardPresenter> {
    @Override
    public ConnectDisconnectWithCoachCardPresenter get() {
        new ConnectDisconnectWithCoachCardPresenter();
        throw null;
    }
}
