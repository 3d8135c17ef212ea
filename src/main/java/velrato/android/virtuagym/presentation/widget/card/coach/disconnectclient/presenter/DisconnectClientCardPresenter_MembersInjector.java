/*
 * A Dagger MembersInjector for DisconnectClientCardPresenter; injectMembers first casts the raw
 * Object argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.presenter;

import dagger.MembersInjector;

public final class DisconnectClientCardPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        DisconnectClientCardPresenter presenter = (DisconnectClientCardPresenter) instance;
        throw null;
    }
}
