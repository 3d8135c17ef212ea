/*
 * Dagger member injector for CoachSkillsCard; injectMembers sets no fields and always throws.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view;

import dagger.MembersInjector;

public final class CoachSkillsCard_MembersInjector implements MembersInjector<CoachSkillsCard> {
    @Override
    public void injectMembers(CoachSkillsCard coachSkillsCard) {
        throw null;
    }
}
