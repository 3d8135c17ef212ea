/*
 * Implements Dagger's MembersInjector for WorkoutOverviewPresenter; injectMembers assigns no
 * fields and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter;

import dagger.MembersInjector;

public final class WorkoutOverviewPresenter_MembersInjector implements MembersInjector<WorkoutOverviewPresenter> {
  @Override
  public void injectMembers(WorkoutOverviewPresenter presenter) {
    throw null;
  }
}
