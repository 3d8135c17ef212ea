/*
 * A Dagger MembersInjector for ActivateCoachClientCardPresenter; injectMembers first casts the raw
 * Object argument, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.MembersInjector;

public final class ActivateCoachClientCardPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivateCoachClientCardPresenter presenter = (ActivateCoachClientCardPresenter) instance;
        throw null;
    }
}
