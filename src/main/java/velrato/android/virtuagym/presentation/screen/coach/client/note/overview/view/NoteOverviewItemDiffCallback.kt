package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

/** Notes are the same item when their local ids match, and unchanged when text, type and time match too. */
class NoteOverviewItemDiffCallback : DiffUtil.ItemCallback<NoteOverViewNoteItem>() {

    override fun areItemsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem): Boolean =
        oldItem.uniqueId == newItem.uniqueId

    override fun areContentsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem): Boolean =
        oldItem.text == newItem.text && oldItem.type == newItem.type && oldItem.createdAt == newItem.createdAt &&
            oldItem.name == newItem.name && oldItem.imageId == newItem.imageId
}
