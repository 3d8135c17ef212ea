/*
 * Dagger members injector for the nested WorkoutImageViewHolder of WorkoutEditorImagesAdapter;
 * injectMembers receives the holder as Object and casts it to that nested type.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view;

import dagger.MembersInjector;

/**
 * MembersInjector implementation that injects {@link WorkoutEditorImagesAdapter.WorkoutImageViewHolder}
 */
public final class WorkoutEditorImagesAdapter_WorkoutImageViewHolder_MembersInjector
        implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        // The cast names the outer adapter class because the holder is nested in it; any other
        // type raises ClassCastException.
        WorkoutEditorImagesAdapter.WorkoutImageViewHolder holder = (WorkoutEditorImagesAdapter.WorkoutImageViewHolder) instance;
        throw null;
    }
}
