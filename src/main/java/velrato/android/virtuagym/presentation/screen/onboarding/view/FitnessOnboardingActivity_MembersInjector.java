/*
 * Dagger members injector for FitnessOnboardingActivity; injectMembers first casts the untyped
 * instance it receives to FitnessOnboardingActivity.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.view;

import dagger.MembersInjector;

public final class FitnessOnboardingActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        FitnessOnboardingActivity activity = (FitnessOnboardingActivity) instance;
        throw null;
    }
}
