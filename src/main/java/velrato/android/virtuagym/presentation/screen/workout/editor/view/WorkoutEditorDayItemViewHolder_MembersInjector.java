/*
 * Dagger members injector for WorkoutEditorDayItemViewHolder; injectMembers takes the holder as an
 * untyped Object and casts it to the holder type.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutEditorDayItemViewHolder}
 */
public final class WorkoutEditorDayItemViewHolder_MembersInjector
        implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        // A value that is not this holder type fails here with ClassCastException.
        WorkoutEditorDayItemViewHolder holder = (WorkoutEditorDayItemViewHolder) instance;
        throw null;
    }
}
