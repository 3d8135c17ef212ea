/*
 * Holds the heart rate readings recorded for one activity, with the session's and activity's ids
 * and a dirty flag.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

data class ActivityHeartRateSession(
    val localId: Long?,
    val activityLocalId: Long?,
    val activityRemoteId: Long?,
    var heartRateValues: List<HeartRate>,
    var dirty: Boolean
) {

    override fun toString(): String {
        // Prints only the count of readings, not the readings themselves.
        return "activity remote id : $activityRemoteId activity local id : $activityLocalId amount of heart rate values : ${heartRateValues.size} dirty : $dirty"
    }

}
