/*
 * Lists the selected client's notes and opens the compose screen, either for one of them or for a
 * new note. loadNotes reads the notes from the repository and turns them into rows with
 * NoteOverviewInteractorToNoteItemsFunc and the interactor's mapper. It passes them through
 * applySchedulers and hands them to the view.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter

import android.content.Intent
import com.belvevia.certificatetransparency.applySchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractorToNoteItemsFunc
import javax.inject.Inject

/** The selected client's notes, newest first; a note opens in the compose screen, as does a new one. */
class NoteOverviewPresenter @Inject constructor() {

    @Inject lateinit var memberNoteRepository: MemberNoteRepository
    @Inject lateinit var interactor: NoteOverviewInteractor
    @Inject lateinit var navigator: Navigator

    lateinit var view: View
    /**
     * The host clears this on pause, so a pending load does not reach the view.
     */
    val subscriptions = CompositeSubscription()

    fun loadNotes() {
        subscriptions.add(memberNoteRepository.findForSelectedClient()
            .map(NoteOverviewInteractorToNoteItemsFunc(interactor))
            .applySchedulers<List<NoteOverViewNoteItem>, List<NoteOverViewNoteItem>>()
            .subscribe({ view.showNotes(it) }, OnErrorLogException()))
    }

    /**
     * The row's uniqueId is sent as the local note id extra; the list diff uses the same value as
     * the row identity.
     */
    fun onNoteClicked(item: NoteOverViewNoteItem) {
        navigator.startActivity(Intent(navigator.activity, ComposeNoteActivity::class.java)
            .putExtra(ComposeNoteActivity.EXTRA_LOCAL_NOTE_ID, item.uniqueId))
    }

    fun onComposeClicked() {
        navigator.startActivity(Intent(navigator.activity, ComposeNoteActivity::class.java))
    }

    interface View {
        fun showNotes(notes: List<NoteOverViewNoteItem>)
    }
}
