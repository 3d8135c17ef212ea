/*
 * Dagger member injector for ConnectDisconnectWithCoachCardPresenter; injectMembers writes no
 * fields into the given presenter and always throws instead of completing.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.presenter;

import dagger.MembersInjector;

public final class ConnectDisconnectWithCoachCardPresenter_MembersInjector implements MembersInjector<ConnectDisconnectWithCoachCardPresenter> {
    @Override
    public void injectMembers(ConnectDisconnectWithCoachCardPresenter connectDisconnectWithCoachCardPresenter) {
        throw null;
    }
}
