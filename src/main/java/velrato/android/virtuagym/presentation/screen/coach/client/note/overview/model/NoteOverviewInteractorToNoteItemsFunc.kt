/*
 * Converts a list of member notes into note overview items, one per note in input order. It
 * implements Func1, so it can be passed to an RxJava map step.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType

import java.util.ArrayList
import java.util.Locale

import rx.functions.Func1

class NoteOverviewInteractorToNoteItemsFunc(val interactor: NoteOverviewInteractor)
    : Func1<List<MemberNote>, List<NoteOverViewNoteItem>> {
    override fun call(notes: List<MemberNote>): List<NoteOverViewNoteItem> {
        // Requires the interactor's injected mapper.
        interactor.mapper
        val noteItemList = ArrayList<NoteOverViewNoteItem>()
        for (note in notes) {
            val noteCategory: MemberNoteType? = try {
                // The type text is upper-cased with the English locale so it matches enum constant
                // names on any device locale. A null type throws at !!, and a name that is not a
                // constant makes valueOf throw; both are caught.
                MemberNoteType.valueOf(note.memberNoteType!!.toUpperCase(Locale.ENGLISH))
            } catch (exception: Exception) {
                // A missing or unrecognized memberNoteType leaves the category empty.
                null
            }

            // localId, fromUserName, noteText and timestamp are asserted non-null, so a note
            // missing any of them throws and ends the whole conversion. A missing fromUserId
            // becomes 0.
            noteItemList.add(
                    NoteOverViewNoteItem(
                            note.localId!!,
                            note.fromUserAvatar,
                            note.fromUserName!!,
                            noteCategory,
                            note.noteText!!,
                            note.timestamp!!,
                            (note.fromUserId ?: 0).toInt()
                    )
            )
        }
        return noteItemList
    }
}
