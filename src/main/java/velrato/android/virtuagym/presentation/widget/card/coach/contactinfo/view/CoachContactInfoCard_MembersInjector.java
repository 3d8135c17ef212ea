/*
 * A Dagger MembersInjector for CoachContactInfoCard; injectMembers first casts the raw Object
 * argument, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.view;

import dagger.MembersInjector;

public final class CoachContactInfoCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CoachContactInfoCard card = (CoachContactInfoCard) instance;
        throw null;
    }
}
