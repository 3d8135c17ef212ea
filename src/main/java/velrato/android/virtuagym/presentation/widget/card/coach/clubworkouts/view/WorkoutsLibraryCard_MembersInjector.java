/*
 * A Dagger MembersInjector for WorkoutsLibraryCard; injectMembers first casts the raw Object
 * argument, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view;

import dagger.MembersInjector;

public final class WorkoutsLibraryCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        WorkoutsLibraryCard card = (WorkoutsLibraryCard) instance;
        throw null;
    }
}
