/*
 * Holds one member note with its local and remote note ids and member ids, its club, its text and
 * type, its author and its deleted and dirty flags. Each id goes through validId at construction.
 */
package velrato.android.coaching.domain.model.note

import velrato.android.common.data.unit.Timestamp

class MemberNote(
        localId: Long?,
        remoteId: Long?,
        localMemberId: Long?,
        remoteMemberId: Long?,
        val clubId: Long,
        val timestamp: Timestamp,
        var noteText: String,
        var memberNoteType: String,
        val fromUserAvatar: String?,
        val fromUserName: String,
        val fromUserId: Long?,
        var timestampModified: Timestamp,
        val isDeleted: Boolean,
        var isDirty: Boolean
) {
    var localId: Long? = localId.validId()
    var remoteId: Long? = remoteId.validId()

    /**
     * Local ID of the member this note belongs to.
     */
    var localMemberId: Long? = localMemberId.validId()

    /**
     * Remote ID of the member this note belongs to.
     */
    var remoteMemberId: Long? = remoteMemberId.validId()
        set(remoteId) {
            // Only remoteMemberId runs validId again on assignment. Assigning localId, remoteId or
            // localMemberId later stores the value as given.
            field = remoteId.validId()
        }

    /**
     * Maps non-positive ids to null. For example, 0L and -5L become null, while 7L stays 7L.
     */
    fun Long?.validId(): Long? = when {
        this != null && this > 0L -> this
        else                      -> null
    }
}
