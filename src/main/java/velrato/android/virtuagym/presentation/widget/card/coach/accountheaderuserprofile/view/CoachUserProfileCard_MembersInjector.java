/*
 * A Dagger MembersInjector for CoachUserProfileCard; injectMembers first casts the raw Object
 * argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view;

import dagger.MembersInjector;

public final class CoachUserProfileCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CoachUserProfileCard card = (CoachUserProfileCard) instance;
        throw null;
    }
}
