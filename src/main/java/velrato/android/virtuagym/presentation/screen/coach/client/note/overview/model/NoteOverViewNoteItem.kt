/*
 * Immutable display model for one row of the note overview list, built from a member note.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.unit.Timestamp

class NoteOverViewNoteItem(val uniqueId: Long, val imageId: String?, val name: String, val type: MemberNoteType?, val text: String, val createdAt: Timestamp, val fromUserId: Int)
