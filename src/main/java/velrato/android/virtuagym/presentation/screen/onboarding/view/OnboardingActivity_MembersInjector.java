/*
 * Dagger members injector for OnboardingActivity; injectMembers casts its Object argument, so any
 * other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.view;

import dagger.MembersInjector;

public final class OnboardingActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        OnboardingActivity activity = (OnboardingActivity) instance;
        throw null;
    }
}
