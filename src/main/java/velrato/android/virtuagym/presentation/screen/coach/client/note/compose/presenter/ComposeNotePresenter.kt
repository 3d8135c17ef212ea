/*
 * Drives the note compose screen. attach fills in the author and, for an existing note, its text.
 * saveNote hands the text and the chosen type to ComposeNoteSaveInteractor and closes the screen
 * once the note is written. A note loaded in attach is held, so a later save edits it instead of
 * creating a new one.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Writes a new note for the selected client, or edits the note whose local id the screen was given. */
class ComposeNotePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun close()
        fun getMessageText(): String
        fun showUsername(name: String)
        fun showNote(note: String)
        fun showImage(imageId: String)
        fun getSelectedRecipientPosition(): Int
        fun getLocalNoteId(): Long?
        fun showKeyboard()
    }

    @Inject lateinit var saveInteractor: ComposeNoteSaveInteractor
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View
    private var note: MemberNote? = null
    private val subscriptions = CompositeSubscription()

    fun attach(view: View) {
        this.view = view
        view.showUsername(userDetails.fullName)
        // An empty avatar URL leaves the image view untouched.
        if (userDetails.avatarUrl.isNotEmpty()) view.showImage(userDetails.avatarUrl)
        val localId = view.getLocalNoteId()
        // No local id means a new note: there is nothing to load, and the keyboard opens at once.
        if (localId == null) {
            view.showKeyboard()
            return
        }
        subscriptions.add(saveInteractor.findNote(localId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Until this runs the note is null, so a save made earlier writes a new note.
                note = it
                view.showNote(it.noteText)
                view.showKeyboard()
            }, OnErrorLogException()))
    }

    fun saveNote() {
        // The selected position indexes MemberNoteType.values(), so the recipient list must follow
        // the enum's order and be no longer than it; a position past the end throws.
        val type = MemberNoteType.values()[view.getSelectedRecipientPosition()]
        subscriptions.add(saveInteractor.save(note, view.getMessageText(), type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.close() }, OnErrorLogException()))
    }

    fun onResume() {}

    fun onPause() {
        // clear unsubscribes a pending load or save but keeps the composite usable for later
        // calls.
        subscriptions.clear()
    }
}
