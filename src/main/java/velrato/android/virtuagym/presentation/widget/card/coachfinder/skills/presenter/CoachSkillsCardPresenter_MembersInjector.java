/*
 * Dagger member injector for CoachSkillsCardPresenter; injectMembers leaves the presenter
 * unchanged and always throws on every call.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter;

import dagger.MembersInjector;

public final class CoachSkillsCardPresenter_MembersInjector implements MembersInjector<CoachSkillsCardPresenter> {
    @Override
    public void injectMembers(CoachSkillsCardPresenter coachSkillsCardPresenter) {
        throw null;
    }
}
