/*
 * Dagger member injector for CoachProfileHeaderCard; injectMembers leaves the card untouched and
 * always throws when invoked.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.profileheader.view;

import dagger.MembersInjector;

public final class CoachProfileHeaderCard_MembersInjector implements MembersInjector<CoachProfileHeaderCard> {
    @Override
    public void injectMembers(CoachProfileHeaderCard coachProfileHeaderCard) {
        throw null;
    }
}
