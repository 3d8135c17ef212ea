package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import javax.inject.Inject

/**
 * Mapper of member notes to note overview rows, built by NoteOverviewNoteItemMapper_Factory; the
 * mapping itself is NoteOverviewInteractorToNoteItemsFunc.
 */
class NoteOverviewNoteItemMapper @Inject constructor()
