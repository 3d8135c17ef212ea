/*
 * Dagger member injector for ConnectDisconnectWithCoachCard; injectMembers performs no injection
 * on the card and always throws when called.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.view;

import dagger.MembersInjector;

public final class ConnectDisconnectWithCoachCard_MembersInjector implements MembersInjector<ConnectDisconnectWithCoachCard> {
    @Override
    public void injectMembers(ConnectDisconnectWithCoachCard connectDisconnectWithCoachCard) {
        throw null;
    }
}
