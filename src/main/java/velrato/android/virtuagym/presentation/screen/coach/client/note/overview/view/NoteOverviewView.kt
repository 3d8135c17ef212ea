/*
 * Declares what a note overview screen must display: member name and note count, the note list,
 * loading, empty and error states, a note's detail and its type.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

interface NoteOverviewView {
    fun showMemberName(name: String)
    fun showNoteCount(noteCount : Int)
    fun showNotes(notesList : List<NoteOverViewNoteItem>)
    fun hideNotes()

    fun showLoading()
    fun hideProgress()

    fun showNoNotesMessage()
    fun showNoteDetail(noteOverViewNoteItem: NoteOverViewNoteItem)
    fun showNoteType(type: MemberNoteType?)
    fun showError()
    fun showEmptyState()
}
