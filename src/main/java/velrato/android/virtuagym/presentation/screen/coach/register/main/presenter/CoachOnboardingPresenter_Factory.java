/*
 * Registers CoachOnboardingPresenter with Dagger through the Factory interface, where get() is the
 * Provider method the graph calls for this presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter;

import dagger.internal.Factory;

public final class CoachOnboardingPresenter_Factory implements Factory<CoachOnboardingPresenter> {
    @Override // javax.inject.Provider
    public CoachOnboardingPresenter get() {
        new CoachOnboardingPresenter();
        throw null;
    }
}
