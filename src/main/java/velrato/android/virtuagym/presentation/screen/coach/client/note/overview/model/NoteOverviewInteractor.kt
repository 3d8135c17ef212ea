package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNoteMapper
import javax.inject.Inject

/** Holds the note mapper the note list conversion (NoteOverviewInteractorToNoteItemsFunc) relies on. */
class NoteOverviewInteractor @Inject constructor() {

    @Inject
    lateinit var mapper: MemberNoteMapper
}
