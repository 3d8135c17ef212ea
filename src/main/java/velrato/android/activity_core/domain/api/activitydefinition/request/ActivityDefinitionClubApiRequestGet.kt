/*
 * Builds the activity/definition/club URL with a sync_from parameter from the
 * ACTIVITY_DEFINITION_CLUB tracker. Club definitions therefore sync from their own timestamp,
 * apart from the general and mine requests.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ActivityDefinitionClubApiRequestGet : ApiRequestGet() {

    override fun getUrl(): String {
        val syncTimestamp = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB).getTimestamp()
        return Uri.parse("activity/definition/club")
                .buildUpon()
                .appendQueryParameter("sync_from", syncTimestamp.toString())
                .build()
                .toString()
    }
}
