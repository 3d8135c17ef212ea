/*
 * Inserts activities one at a time through a list transaction. Each activity is turned into
 * content values by the mapper, and the new row id is written back into the same activity object.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Inserts a list of activities into the database.
 * Returns an integer with the number of rows affected.
 */
class InsertActivities internal constructor(
    activities: List<Activity>
) : AsyncDatabaseListTransaction<Activity>(activities) {

    /**
     * Assigned in init from the component rather than through member injection.
     */
    @Inject
    lateinit var activityMapper: ActivityMapper

    init {
        val applicationComponent = DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
        activityMapper = applicationComponent.activityMapper()
    }

    override fun processItem(activity: Activity): Int {
        // Android's insert returns -1 on failure. Only a positive row id is copied into localId,
        // so a failed insert leaves the activity unchanged and counts as 0 rows.
        val rowId = database.insert(ActivityTable.TABLE_NAME, null, activityMapper.toContentValues(activity))
        if (rowId > 0) {
            activity.localId = rowId
        }
        val rowsAffected = if (rowId > 0) 1 else 0
        return rowsAffected
    }
}
