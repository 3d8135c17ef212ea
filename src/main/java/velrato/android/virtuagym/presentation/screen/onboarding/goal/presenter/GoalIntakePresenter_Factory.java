/*
 * Dagger Factory for GoalIntakePresenter, exposing the get() provider method a generated component
 * calls.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter;

import dagger.internal.Factory;

public final class GoalIntakePresenter_Factory implements Factory<GoalIntakePresenter> {
  @Override
  public GoalIntakePresenter get() {
    new GoalIntakePresenter();
    throw null;
  }
}
