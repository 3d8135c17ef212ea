/*
 * Dagger member injector for WorkoutCompletedView; injectMembers reads no provider and sets no
 * field on the view.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete;

import dagger.MembersInjector;

public final class WorkoutCompletedView_MembersInjector implements MembersInjector<WorkoutCompletedView> {
  @Override
  public void injectMembers(WorkoutCompletedView instance) {
    throw null;
  }
}
