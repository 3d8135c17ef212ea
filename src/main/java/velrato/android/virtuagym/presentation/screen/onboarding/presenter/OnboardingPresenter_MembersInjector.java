/*
 * Dagger members injector for OnboardingPresenter; injectMembers casts the Object it receives, so
 * any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.presenter;

import dagger.MembersInjector;

public final class OnboardingPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        OnboardingPresenter presenter = (OnboardingPresenter) instance;
        throw null;
    }
}
