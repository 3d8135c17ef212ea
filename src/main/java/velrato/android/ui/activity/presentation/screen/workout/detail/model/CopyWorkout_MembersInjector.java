/*
 * Dagger members injector for CopyWorkout; injectMembers is the hook a component calls to fill an
 * existing instance's fields.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.MembersInjector;

public final class CopyWorkout_MembersInjector implements MembersInjector<CopyWorkout> {
  @Override
  public void injectMembers(CopyWorkout instance) {
    throw null;
  }
}
