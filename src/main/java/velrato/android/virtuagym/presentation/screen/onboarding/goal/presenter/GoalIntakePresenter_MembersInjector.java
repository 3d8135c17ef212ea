/*
 * Dagger MembersInjector for GoalIntakePresenter; injectMembers receives an existing presenter
 * instead of returning a new one.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter;

import dagger.MembersInjector;

public final class GoalIntakePresenter_MembersInjector implements MembersInjector<GoalIntakePresenter> {
  @Override
  public void injectMembers(GoalIntakePresenter instance) {
    throw null;
  }
}
