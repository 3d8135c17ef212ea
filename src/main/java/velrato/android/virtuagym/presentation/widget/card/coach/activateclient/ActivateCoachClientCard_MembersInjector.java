/*
 * A Dagger MembersInjector for ActivateCoachClientCard; injectMembers first casts the raw Object
 * argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.MembersInjector;

public final class ActivateCoachClientCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivateCoachClientCard card = (ActivateCoachClientCard) instance;
        throw null;
    }
}
