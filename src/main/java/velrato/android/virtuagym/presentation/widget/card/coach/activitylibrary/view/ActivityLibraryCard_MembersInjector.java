/*
 * A Dagger MembersInjector for ActivityLibraryCard; injectMembers first casts the raw Object
 * argument, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view;

import dagger.MembersInjector;

public final class ActivityLibraryCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ActivityLibraryCard card = (ActivityLibraryCard) instance;
        throw null;
    }
}
