/*
 * A Dagger MembersInjector that casts its argument to WorkoutPause and then throws; WorkoutPause
 * fills its fields by hand in onCreate instead.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import dagger.MembersInjector;

public final class WorkoutPause_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        WorkoutPause workoutPause = (WorkoutPause) o;
        throw null;
    }
}
