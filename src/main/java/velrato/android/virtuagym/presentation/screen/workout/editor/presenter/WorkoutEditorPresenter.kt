package velrato.android.virtuagym.presentation.screen.workout.editor.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorView
import javax.inject.Inject

/**
 * Presenter of the workout editor screen (WorkoutEditorView). Only Dagger's factory and members
 * injector create it; WorkoutEditorActivity edits the name and description itself.
 */
class WorkoutEditorPresenter @Inject constructor() : Presenter() {

    lateinit var view: WorkoutEditorView
}
