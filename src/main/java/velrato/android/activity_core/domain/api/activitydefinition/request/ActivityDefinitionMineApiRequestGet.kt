/*
 * Builds the activity/definition/mine URL with a sync_from parameter from the
 * ACTIVITY_DEFINITION_MINE tracker. The value is read fresh from that tracker each time getUrl is
 * called.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ActivityDefinitionMineApiRequestGet : ApiRequestGet() {

    override fun getUrl(): String {
        val syncTimestamp = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE).getTimestamp()
        return Uri.parse("activity/definition/mine")
                .buildUpon()
                .appendQueryParameter("sync_from", syncTimestamp.toString())
                .build()
                .toString()
    }
}
