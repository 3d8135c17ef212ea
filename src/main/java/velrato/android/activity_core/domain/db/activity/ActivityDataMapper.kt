/*
 * Turns Activity objects into writes on the activity table through operation objects, most
 * returned as rx Single values of Int. Single-activity methods funnel into shared paths:
 * insertActivity wraps its activity in a one-element list for insertActivities, while
 * updateActivity, markActivityClean and, for activities with a remoteId, markActivityDeleted build
 * ContentValues and hand them to updateActivityValues. markActivitiesDoneByEventId is the one
 * suspending call and executes its operation directly instead of returning a Single.
 */
package velrato.android.activity_core.domain.db.activity

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByLocalId
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.db.activity.operation.MarkActivitiesDoneByEventId
import velrato.android.activity_core.domain.db.activity.operation.UpdateActivitiesByLocalId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.DataMapper
import rx.Single
import javax.inject.Inject

class ActivityDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    /** Definitions of the activities, for callers that map them (set by WorkoutsCard). */
    lateinit var activityDefinitionRepository: velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository

    fun insertActivity(activity: Activity): Single<Int> {
        return insertActivities(listOf(activity))
    }

    fun insertActivities(activities: List<Activity>): Single<Int> {
        return InsertActivities(activities).toSingle()
    }

    fun updateActivity(activity: Activity): Single<Int> {
        return updateActivityValues(activity, activityMapper.toContentValues(activity))
    }

    /**
     * An activity with a remoteId keeps its row and only gets DELETED set to 1; one whose remoteId
     * is null has its row removed through deleteActivity instead.
     */
    fun markActivityDeleted(activity: Activity): Single<Int> {
        return if (activity.remoteId != null) {
            val values = ContentValues()
            values.put(ActivityTable.DELETED, 1)
            updateActivityValues(activity, values)
        } else {
            deleteActivity(activity)
        }
    }

    /**
     * The ContentValues hold only DIRTY = 0, so no other column is written by this update.
     */
    fun markActivityClean(activity: Activity): Single<Int> {
        val values = ContentValues()
        values.put(ActivityTable.DIRTY, 0)
        return updateActivityValues(activity, values)
    }

    fun deleteActivity(activity: Activity): Single<Int> {
        val list = listOf(activity)
        return DeleteActivitiesByLocalId(list).toSingle()
    }

    /** Marks the not deleted activities of these club events done; returns the rows changed. */
    suspend fun markActivitiesDoneByEventId(eventIds: List<String>): Int = MarkActivitiesDoneByEventId(eventIds).execute()

    /**
     * Shared update path for updateActivity, markActivityDeleted and markActivityClean; the
     * activity picks the row and values holds the columns to write.
     */
    fun updateActivityValues(activity: Activity, values: ContentValues) = UpdateActivitiesByLocalId(activity, values).toSingle()
}
