/*
 * Dagger member injector for DisconnectClientCard; injectMembers sets no fields and always throws,
 * so it never returns normally.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.view;

import dagger.MembersInjector;

public final class DisconnectClientCard_MembersInjector implements MembersInjector<DisconnectClientCard> {
    @Override
    public void injectMembers(DisconnectClientCard disconnectClientCard) {
        throw null;
    }
}
