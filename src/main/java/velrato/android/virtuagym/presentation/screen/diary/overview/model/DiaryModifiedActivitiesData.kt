/*
 * A serializable record of a diary change: its view type, activity count, plan instance and event
 * details.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow

import java.io.Serializable

/**
 * Every field has a default, so the record can be built with no arguments, and the timestamp is
 * then the moment of construction.
 */
data class DiaryModifiedActivitiesData(
        val timestamp: Timestamp = Timestamp.FACTORY.now(),
        val diaryViewType: Int = 0,
        val amountOfActivities: Int = 0,
        val planInstanceLocalId: Long = 0,
        val eventId: String = "",
        val eventName: String = "",
        val eventFlow: Flow = Flow.EVENT_BOOKED
): Serializable
