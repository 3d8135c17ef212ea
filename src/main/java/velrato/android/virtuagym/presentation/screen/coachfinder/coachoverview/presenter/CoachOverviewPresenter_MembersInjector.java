/*
 * Implements Dagger's MembersInjector for CoachOverviewPresenter, so injectMembers is handed an
 * already built presenter whose injectable members are set afterwards.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter;

import dagger.MembersInjector;

public final class CoachOverviewPresenter_MembersInjector implements MembersInjector<CoachOverviewPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachOverviewPresenter coachOverviewPresenter) {
        throw null;
    }
}
