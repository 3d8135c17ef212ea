/*
 * Implements Dagger's MembersInjector for TrainingDetailsOnboardingActivity; injectMembers assigns
 * no fields and always throws NullPointerException on each call.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view;

import dagger.MembersInjector;

public final class TrainingDetailsOnboardingActivity_MembersInjector implements MembersInjector<TrainingDetailsOnboardingActivity> {
  @Override
  public void injectMembers(TrainingDetailsOnboardingActivity activity) {
    throw null;
  }
}
