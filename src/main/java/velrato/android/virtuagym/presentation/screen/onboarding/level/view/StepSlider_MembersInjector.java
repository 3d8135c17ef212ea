/*
 * Dagger MembersInjector for StepSlider, targeting an instance constructed outside the dependency
 * graph.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view;

import dagger.MembersInjector;

public final class StepSlider_MembersInjector implements MembersInjector<StepSlider> {
  @Override
  public void injectMembers(StepSlider instance) {
    throw null;
  }
}
