/*
 * Describes a club event shown as one cell in the diary day calendar. Unlike the empty item it
 * defaults to a full grid cell, reports view type 5 and takes its stable id from activityId.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

/**
 * Defines an Event item that should be showed in a diary day calendar.
 */
data class DiaryEventItem(override val timestamp: Timestamp,
                          val eventId: String,
                          val activityId: Int,
                          val clubId: Long,
                          val eventThumbnail: String?,
                          val eventName: String,
                          val startTime: Timestamp,
                          val endTime: Timestamp,
                          val isDeleted: Boolean,
                          override var isFullGrid: Boolean = true,
                          override var isNewAdded: Boolean = false) : DiaryDayItem {

    /**
     * Compares against the current clock on each call, so the same item switches from not ended to
     * ended once endTime passes.
     */
    fun isEnded(): Boolean {
        return Timestamp.FACTORY.now().isAfter(endTime)
    }

    /**
     * Two events sharing an activityId get equal stable ids.
     */
    override val stableId: Long get() {
        return activityId.toLong()
    }

    override val viewType: Int get() {
        return 5
    }

    enum class EventState {
        JOINED, CANCELLED, ON_WAITING_LIST
    }
}
