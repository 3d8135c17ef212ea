/*
 * Implements Dagger's MembersInjector for RegisterCoachBasicInfoPresenter, so injectMembers is
 * handed an already built presenter whose injectable members are set separately from its
 * construction.
 */
package velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter;

import dagger.MembersInjector;

public final class RegisterCoachBasicInfoPresenter_MembersInjector implements MembersInjector<RegisterCoachBasicInfoPresenter> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter) {
        throw null;
    }
}
