/*
 * A Dagger MembersInjector for CoachClientActivationInteractor; injectMembers first casts the raw
 * Object argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.MembersInjector;

public final class CoachClientActivationInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CoachClientActivationInteractor interactor = (CoachClientActivationInteractor) instance;
        throw null;
    }
}
