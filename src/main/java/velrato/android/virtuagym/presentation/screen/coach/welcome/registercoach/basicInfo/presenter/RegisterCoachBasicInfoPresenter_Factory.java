/*
 * Registers RegisterCoachBasicInfoPresenter with Dagger through the Factory interface, where get()
 * is the javax.inject.Provider method the graph calls whenever this presenter is requested.
 */
package velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter;

import dagger.internal.Factory;

public final class RegisterCoachBasicInfoPresenter_Factory implements Factory<RegisterCoachBasicInfoPresenter> {
    @Override // javax.inject.Provider
    public RegisterCoachBasicInfoPresenter get() {
        new RegisterCoachBasicInfoPresenter();
        throw null;
    }
}
