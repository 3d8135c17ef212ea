/*
 * Dagger Factory for HabitIntakePresenter, whose get() a generated component calls to supply the
 * presenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter;

import dagger.internal.Factory;

public final class HabitIntakePresenter_Factory implements Factory<HabitIntakePresenter> {
  @Override
  public HabitIntakePresenter get() {
    new HabitIntakePresenter();
    throw null;
  }
}
