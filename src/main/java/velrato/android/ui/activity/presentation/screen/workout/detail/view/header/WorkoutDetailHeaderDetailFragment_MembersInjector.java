/*
 * Dagger members injector for WorkoutDetailHeaderDetailFragment; injectMembers is the hook a
 * component calls to fill the fragment's injected fields.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header;

import dagger.MembersInjector;

public final class WorkoutDetailHeaderDetailFragment_MembersInjector implements MembersInjector<WorkoutDetailHeaderDetailFragment> {
  @Override
  public void injectMembers(WorkoutDetailHeaderDetailFragment instance) {
    throw null;
  }
}
