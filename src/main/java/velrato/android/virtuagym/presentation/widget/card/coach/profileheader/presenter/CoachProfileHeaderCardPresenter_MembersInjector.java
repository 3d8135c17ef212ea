/*
 * Dagger member injector for CoachProfileHeaderCardPresenter; injectMembers injects nothing into
 * the presenter and always throws on every call.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.profileheader.presenter;

import dagger.MembersInjector;

public final class CoachProfileHeaderCardPresenter_MembersInjector implements MembersInjector<CoachProfileHeaderCardPresenter> {
    @Override
    public void injectMembers(CoachProfileHeaderCardPresenter coachProfileHeaderCardPresenter) {
        throw null;
    }
}
