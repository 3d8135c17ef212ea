/*
 * Implements Dagger's MembersInjector for CoachDetailPresenter, so injectMembers is handed an
 * already built presenter whose injectable members are set afterwards.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter;

import dagger.MembersInjector;

public final class CoachDetailPresenter_MembersInjector implements MembersInjector<CoachDetailPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachDetailPresenter coachDetailPresenter) {
        throw null;
    }
}
