/*
 * Dagger MembersInjector for HabitIntakeActivity; activities are built by Android, so injection
 * applies to the live instance.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.habit.view;

import dagger.MembersInjector;

public final class HabitIntakeActivity_MembersInjector implements MembersInjector<HabitIntakeActivity> {
  @Override
  public void injectMembers(HabitIntakeActivity instance) {
    throw null;
  }
}
