/*
 * Dagger factory for OnboardingPresenter; get builds the presenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.presenter;

import dagger.internal.Factory;

public final class OnboardingPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new OnboardingPresenter();
        throw null;
    }
}
