package velrato.android.ui.activity.presentation.screen.activity.notes.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/**
 * Card showing one note of an activity; the note shown is the last one given.
 */
class ActivityNoteCardPresenter @Inject constructor() : Presenter() {

    @Inject override lateinit var lifecycle: Lifecycle

    var view: ActivityNoteView? = null

    var note: String? = null
        set(value) {
            field = value
            value?.let { view?.setCardNote(it) }
        }

    fun bindView(view: ActivityNoteView) {
        this.view = view
        note?.let { view.setCardNote(it) }
    }

    interface ActivityNoteView {
        fun setCardNote(note: String)
    }
}
