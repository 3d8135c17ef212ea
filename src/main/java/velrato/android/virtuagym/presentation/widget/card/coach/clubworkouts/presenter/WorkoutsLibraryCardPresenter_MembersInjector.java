/*
 * A Dagger MembersInjector for WorkoutsLibraryCardPresenter; injectMembers first casts the raw
 * Object argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter;

import dagger.MembersInjector;

public final class WorkoutsLibraryCardPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        WorkoutsLibraryCardPresenter presenter = (WorkoutsLibraryCardPresenter) instance;
        throw null;
    }
}
