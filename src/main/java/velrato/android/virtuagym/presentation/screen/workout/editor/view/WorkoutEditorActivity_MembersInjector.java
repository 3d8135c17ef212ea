/*
 * Dagger members injector for WorkoutEditorActivity; its single method receives the target as
 * Object and casts it to the activity type.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutEditorActivity}
 */
public final class WorkoutEditorActivity_MembersInjector
        implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        // An instance of any other class raises ClassCastException at this cast.
        WorkoutEditorActivity activity = (WorkoutEditorActivity) instance;
        throw null;
    }
}
