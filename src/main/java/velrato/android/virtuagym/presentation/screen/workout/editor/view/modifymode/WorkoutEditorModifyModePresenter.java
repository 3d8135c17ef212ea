/*
 * Workout editor version of ModifyModePresenter that binds the shared presenter to
 * WorkoutEditorModifyMode and its Listener.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode;

import velrato.android.virtuagym.presentation.widget.modifymode.ModifyModePresenter;

import javax.inject.Inject;

public class WorkoutEditorModifyModePresenter extends ModifyModePresenter<WorkoutEditorModifyMode.Listener, WorkoutEditorModifyMode> {

    /**
     * The same mode handed to the superclass, typed as WorkoutEditorModifyMode, which exposes
     * checkAllShown, linkVisible and unlinkVisible.
     */
    public WorkoutEditorModifyMode mode;

    @Inject
    public WorkoutEditorModifyModePresenter(WorkoutEditorModifyMode mode) {
        // The superclass and this field both hold the one injected mode instance.
        super(mode);
        this.mode = mode;
    }

}
