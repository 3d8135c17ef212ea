/*
 * Reads one stored note by its local row id, and writes notes of the selected client through the
 * note data mapper; each save returns the mapper's Int result.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import rx.Single
import javax.inject.Inject

/** Loads a stored note and saves a new or edited note of the selected client (dirty, for the sync to send). */
class ComposeNoteSaveInteractor @Inject constructor() {

    @Inject lateinit var memberNoteRepository: MemberNoteRepository
    @Inject lateinit var memberNoteDataMapper: MemberNoteDataMapper
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var userDetails: UserDetails

    /**
     * Builds a select of all columns from the note table where _id equals localId, and keeps the
     * match through FindByLocalId.
     */
    fun findNote(localId: Long): Single<MemberNote> = memberNoteRepository.select(
        SqlQueryBuilder().selectAll().addClause("FROM", MemberNoteTable.TABLE_NAME).addCondition("WHERE", "_id").whereEquals(localId).build()
    ).map(MemberNoteRepository.FindByLocalId)

    fun save(note: MemberNote?, text: String, type: MemberNoteType): Single<Int> {
        // One timestamp serves the whole save, so a new note's two time fields are equal.
        val now = Timestamp.now()
        if (note != null) {
            // Edit path: the given note is changed in place and written back with isDirty set; no
            // client lookup happens.
            note.noteText = text
            note.memberNoteType = type.technicalValue
            note.timestampModified = now
            note.isDirty = true
            return memberNoteDataMapper.insert(listOf(note))
        }
        // New-note path: the note is built for the selected client, and with no selected client
        // the member ids are null. The author fields come from the current user details.
        return coachClientRepository.findSelected().flatMap { client ->
            memberNoteDataMapper.insert(listOf(MemberNote(null, null, client?.localMemberId, client?.memberId, userDetails.getActiveClubId(),
                now, text, type.technicalValue, userDetails.avatarUrl, userDetails.fullName, userDetails.activeUserId.toLong(), now, false, true)))
        }
    }
}
