/*
 * Registers RegisterNewCoachPresenter with Dagger through the Factory interface, where get() is
 * the Provider method the graph calls for this presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter;

import dagger.internal.Factory;

public final class RegisterNewCoachPresenter_Factory implements Factory<RegisterNewCoachPresenter> {
    @Override // javax.inject.Provider
    public RegisterNewCoachPresenter get() {
        new RegisterNewCoachPresenter();
        throw null;
    }
}
