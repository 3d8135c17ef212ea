/*
 * Implements Dagger's MembersInjector for CoachOnboardingPresenter, so injectMembers is handed an
 * already built presenter whose injectable members are set afterwards.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter;

import dagger.MembersInjector;

public final class CoachOnboardingPresenter_MembersInjector implements MembersInjector<CoachOnboardingPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachOnboardingPresenter coachOnboardingPresenter) {
        throw null;
    }
}
