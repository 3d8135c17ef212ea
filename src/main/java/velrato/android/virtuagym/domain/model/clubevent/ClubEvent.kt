/*
 * Holds one club event as read-only data: its ids, start and end times, a deleted flag and its
 * last-modified time.
 */
package velrato.android.virtuagym.domain.model.clubevent

import velrato.android.common.data.unit.Timestamp

class ClubEvent(
    val eventId: String,
    val clubId: Long,
    val userId: Long,
    val activityDefinitionId: Long,
    val start: Timestamp,
    val end: Timestamp,
    val deleted: Boolean,
    val modified: Timestamp
)
