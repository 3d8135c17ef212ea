/*
 * Implements Dagger's MembersInjector for CoachOnboardingActivity, since Android creates
 * activities itself and dependencies must be set on the existing instance.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.view;

import dagger.MembersInjector;

public final class CoachOnboardingActivity_MembersInjector implements MembersInjector<CoachOnboardingActivity> {
    @Override // dagger.MembersInjector
    public void injectMembers(CoachOnboardingActivity coachOnboardingActivity) {
        throw null;
    }
}
