/*
 * Holds one plan instance: its local and remote ids, date range, owning user, and deleted and
 * dirty flags.
 */
package velrato.android.activity_core.domain.model.planinstance

import velrato.android.common.data.unit.Timestamp

data class PlanInstance(
    var localId: Long?,
    var remoteId: Long?,
    var localPlanDefinitionId: Long?,
    var remotePlanDefinitionId: Long?,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val userId: Long,
    val deleted: Boolean,
    val dirty: Boolean,
) {

    /**
     * A zero-millis start or end date, or a user id of zero or below, makes it invalid.
     */
    fun isValid(): Boolean {
        return startDate.toMillis() != 0L && endDate.toMillis() != 0L && userId > 0
    }
}
