/*
 * Builds the relative URL for fetching activity definitions. The timestamp from the
 * ACTIVITY_DEFINITION sync tracker is added as the sync_from query parameter.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Request to get the activity definitions changed since the last sync.
 */
class ActivityDefinitionApiRequestGet : ApiRequestGet() {

    override fun getUrl(): String {
        // The tracker is read on every getUrl call, so the URL always carries the timestamp stored
        // at that moment.
        val syncTimestamp = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION).getTimestamp()
        return Uri.parse("activity/definition")
                .buildUpon()
                .appendQueryParameter("sync_from", syncTimestamp.toString())
                .build()
                .toString()
    }
}
