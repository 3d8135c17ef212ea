/*
 * Dagger members injector for WorkoutHistoryActivity; its single method receives the activity as
 * Object and casts it to that type.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutHistoryActivity}
 */
public final class WorkoutHistoryActivity_MembersInjector
        implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        // Any other type fails here with ClassCastException.
        WorkoutHistoryActivity activity = (WorkoutHistoryActivity) instance;
        throw null;
    }
}
