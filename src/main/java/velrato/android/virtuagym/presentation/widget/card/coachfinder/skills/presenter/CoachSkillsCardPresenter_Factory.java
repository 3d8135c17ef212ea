/*
 * Dagger factory for CoachSkillsCardPresenter; get builds a presenter, discards it, and throws
 * instead of returning.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter;

import dagger.internal.Factory;

public final class CoachSkillsCardPresenter_Factory implements Factory<CoachSkillsCardPresenter> {
    @Override
    public CoachSkillsCardPresenter get() {
        new CoachSkillsCardPresenter();
        throw null;
    }
}
