package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity

/**
 * Orders activities by the position stored for their local id in [orderByActivityId].
 */
class ActivityOrderComparator<T>(private val orderByActivityId: MutableMap<Long, Int?>) :
    Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // compareValues puts a null position (an id missing from the map) before any number. Both
        // arguments must be Activity or the cast throws.
        return compareValues(orderByActivityId[(first as Activity).localId], orderByActivityId[(second as Activity).localId])
    }
}
