/*
 * Holds one body measurement: its type, value and unit, plus sync data such as local and remote
 * ids, modification time and a deletion flag. When an object is built, ids that are not positive
 * become null and the timestamp is moved to noon.
 */
package velrato.android.common.domain.model.bodymetric

import velrato.android.common.data.unit.Timestamp

class BodyMetric(
    localId: Long?,
    remoteId: Long?,
    userId: Long,
    val type: String,
    val value: Float,
    timestamp: Timestamp,
    val unit: String,
    val modified: Timestamp,
    val deleted: Boolean,
    val manual: Boolean
) {
    /**
     * An id of 0 or below is stored as null, so an unsaved row or an unknown server id reads as
     * absent.
     */
    var localId = if (localId != null && localId > 0) localId else null
    var remoteId = if (remoteId != null && remoteId > 0) remoteId else null

    // make timestamp at noon
    var timestamp = timestamp.atNoon()
    var userId = userId

    /**
     * This constructor is for new entries: neither id is set, it is not deleted, and modified is
     * the timestamp as passed in, not the noon-shifted one.
     */
    constructor(
        userId: Long,
        type: String,
        value: Float,
        timestamp: Timestamp,
        unit: String,
        manual: Boolean
    ) : this(
        null, null, userId, type, value, timestamp,
        unit, timestamp, false, manual
    )

    /** Same, for callers holding the user id as an Int (UserDetails ids are Int). */
    constructor(
        userId: Int,
        type: String,
        value: Float,
        timestamp: Timestamp,
        unit: String,
        manual: Boolean
    ) : this(userId.toLong(), type, value, timestamp, unit, manual)

    /**
     * A record is usable only if it has a positive value and a timestamp after the epoch.
     */
    val isValid: Boolean
        get() = value > 0 && timestamp.toMillis() > 0

    val isDeleted: Boolean
        get() = deleted
}
