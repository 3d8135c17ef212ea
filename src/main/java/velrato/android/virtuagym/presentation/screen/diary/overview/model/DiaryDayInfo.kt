/*
 * Holds the summary of one diary day, as built from a single query row: counts of single, plan,
 * done and external activities, step totals from four sources, plan instance details and VOD
 * activity instance ids. The has* predicates reduce these fields to yes/no checks, treating a
 * count or id only as present when it is strictly above zero.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

data class DiaryDayInfo(
    val timestamp: Timestamp,
    val amountOfSingleActivities: Int,
    val singleActivitiesThumbs: List<String>,
    val singleActivityName: String?,
    val amountOfActivitiesInPlan: Int,
    val amountOfDoneActivities: Int,
    val amountOfExternalActivities: Int,
    val neoHealthGoSteps: Int,
    val neoHealthOneSteps: Int,
    val googleFitSteps: Int,
    val appleHealthSteps: Int,
    val planInstanceLocalId: Long,
    val planInstanceRemoteId: Long,
    val planName: String,
    val planThumbId: String,
    val dayNames: List<String>,
    val planDescription: String,
    val planDayId: Int,
    val vodActivityInstanceIds: List<Long>
) {

    fun hasSingleActivities(): Boolean {
        return amountOfSingleActivities.isPositive()
    }

    fun hasSteps(): Boolean {
        // True if any one of the four step sources reports a positive count; zero or negative
        // counts are ignored.
        return neoHealthGoSteps.isPositive() || neoHealthOneSteps.isPositive() || googleFitSteps.isPositive() || appleHealthSteps.isPositive()
    }

    fun hasVodActivities(): Boolean {
        return vodActivityInstanceIds.isNotEmpty()
    }

    fun hasPlanInstance(): Boolean {
        // Either id being above zero is enough, so a plan instance that is only local, or only
        // remote, still counts.
        return planInstanceLocalId > 0 || planInstanceRemoteId > 0
    }

    /**
     * The member extension Int.isPositive below also compiles to isPositive(int) on the JVM, so
     * this name avoids a signature clash.
     */
    @JvmName("isPositiveValue")
    fun isPositive(value: Int): Boolean = value.isPositive()

    /**
     * Declared inside the class, so this extension is usable only where a DiaryDayInfo is the
     * receiver in scope.
     */
    fun Int.isPositive(): Boolean {
        return this > 0
    }

}
