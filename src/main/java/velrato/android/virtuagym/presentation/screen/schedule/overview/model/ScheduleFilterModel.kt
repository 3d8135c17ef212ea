/*
 * Turns a query-like parameter string into lists of event type, activity and instructor ids, which
 * callers may also set directly and then test with hasActiveFilters. Parsing runs once in the
 * constructor, and a failure logs the raw string and leaves every list empty.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.logging.Logger
import java.io.Serializable

class ScheduleFilterModel(val rawParameters: String? = null) : Serializable {

    companion object {
        const val KEY_EVENT_TYPES = "event_types"
        const val KEY_ACTIVITY_IDS = "activity_ids"
        const val KEY_INSTRUCTOR_IDS = "instructor_member_ids"
    }

    var eventTypeIds: List<Long> = emptyList()
    var activityIds: List<Long> = emptyList()
    var instructorMemberIds: List<Long> = emptyList()
    /**
     * No key of the parameter string maps to this list, so only callers outside the constructor
     * fill it.
     */
    var memberIds: List<Long> = emptyList()

    init {
        // Parameters have the form "key=1,2,3&otherKey=4,5"; ids that are not numbers are skipped
        if (rawParameters != null && rawParameters.isNotEmpty()) {
            try {
                // The map step runs eagerly, so a part without "=" throws here before any list is
                // assigned, leaving all of them empty; "event_types=1,x,3" gives [1, 3], a
                // repeated key keeps its last value through toMap, and unknown keys are ignored.
                rawParameters.split("&")
                        .map { part ->
                            val splitResult = part.split("=")
                            return@map splitResult[0] to splitResult[1].split(",")
                        }
                        .toMap()
                        .mapValues { entry ->
                            entry.value.mapNotNull { it.toLongOrNull() }
                        }
                        .forEach { mapEntry ->
                            when (mapEntry.key) {
                                KEY_EVENT_TYPES -> eventTypeIds = mapEntry.value
                                KEY_ACTIVITY_IDS -> activityIds = mapEntry.value
                                KEY_INSTRUCTOR_IDS -> instructorMemberIds = mapEntry.value
                            }
                        }
            } catch (error: Throwable) {
                Logger.logMessage("Incorrect schedule filter parameters : $rawParameters")
            }
        }
    }

    /**
     * True as soon as any of the four lists holds an id, memberIds included.
     */
    fun hasActiveFilters() = eventTypeIds.isNotEmpty() ||
            activityIds.isNotEmpty() ||
            instructorMemberIds.isNotEmpty() ||
            memberIds.isNotEmpty()
}
