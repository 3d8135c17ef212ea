package velrato.android.ui.activity.presentation.screen.activity.notes.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Notes screen of an activity: opens the note editors, and on closing saves the edited notes
 * first when the screen auto-saves.
 */
class ActivityNotesPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var lifecycleProvider: Lifecycle
    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** 1 is the personal note, 2 the workout note. */
    fun onNoteClicked(noteType: Int) = view.openNoteEditor(noteType)

    fun onFinish() {
        if (view.isAutoSaveEnabled()) {
            subscriptions.add(activityInfoInteractor.saveActivity(view.activityInfo)
                .subscribe({ view.closeWithResult() }, { view.closeWithResult() }))
        } else {
            view.closeWithResult()
        }
    }

    interface View {
        val activityInfo: ActivityInfo
        fun isAutoSaveEnabled(): Boolean
        fun closeWithResult()
        fun openNoteEditor(noteType: Int)
    }
}
