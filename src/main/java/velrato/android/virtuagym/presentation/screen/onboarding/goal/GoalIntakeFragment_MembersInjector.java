/*
 * Dagger MembersInjector for GoalIntakeFragment, applying injection to a fragment object passed in
 * rather than built here.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal;

import dagger.MembersInjector;

public final class GoalIntakeFragment_MembersInjector implements MembersInjector<GoalIntakeFragment> {
  @Override
  public void injectMembers(GoalIntakeFragment instance) {
    throw null;
  }
}
