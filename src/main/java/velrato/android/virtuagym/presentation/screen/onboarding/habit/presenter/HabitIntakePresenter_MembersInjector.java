/*
 * Dagger MembersInjector for HabitIntakePresenter; injectMembers operates on an already existing
 * presenter object.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter;

import dagger.MembersInjector;

public final class HabitIntakePresenter_MembersInjector implements MembersInjector<HabitIntakePresenter> {
  @Override
  public void injectMembers(HabitIntakePresenter instance) {
    throw null;
  }
}
