/*
 * Implements Dagger's MembersInjector for RegisterNewCoachPresenter, so injectMembers is handed an
 * already built presenter whose injectable members are set separately from construction.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter;

import dagger.MembersInjector;

public final class RegisterNewCoachPresenter_MembersInjector implements MembersInjector<RegisterNewCoachPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterNewCoachPresenter registerNewCoachPresenter) {
        throw null;
    }
}
