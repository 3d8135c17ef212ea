/*
 * Implements Dagger's MembersInjector for RegisterCoachBasicInfoFragment, since Android recreates
 * fragments itself and dependencies must be set on the existing instance rather than passed in.
 */
package velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.view;

import dagger.MembersInjector;

public final class RegisterCoachBasicInfoFragment_MembersInjector implements MembersInjector<RegisterCoachBasicInfoFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        throw null;
    }
}
