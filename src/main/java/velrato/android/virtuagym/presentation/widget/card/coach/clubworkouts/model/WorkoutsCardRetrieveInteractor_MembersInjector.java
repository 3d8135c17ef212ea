/*
 * A Dagger MembersInjector for WorkoutsCardRetrieveInteractor; injectMembers first casts the raw
 * Object argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model;

import dagger.MembersInjector;

public final class WorkoutsCardRetrieveInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        WorkoutsCardRetrieveInteractor interactor = (WorkoutsCardRetrieveInteractor) instance;
        throw null;
    }
}
