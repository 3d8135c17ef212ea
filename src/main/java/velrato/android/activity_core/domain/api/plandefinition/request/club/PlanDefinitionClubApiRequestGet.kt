package velrato.android.activity_core.domain.api.plandefinition.request.club

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Get multiple [PlanDefinition]s.
 *
 * @param page The result page to get.
 * @param maxResults Max number of results in a page.
 * @param clubId Club to fetch the plans for.
 * @param contentClubId Club the plan is available in (subscription).
 */
class PlanDefinitionClubApiRequestGet(
    private val page: Int,
    private val maxResults: Int,
    private val clubId: Long? = null,
    private val contentClubId: Long? = null
) : ApiRequestGet() {

    override fun buildUrl(): String {
        val builder = Uri.parse("plan/definition")
            .buildUpon()
            .appendQueryParameter("fill_days", "1")
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())

        // Without a club id the server is asked for the user's own clubs through the literal
        // "mine".
        if (clubId != null) {
            builder.appendQueryParameter("club_id", clubId.toString())
        } else {
            builder.appendQueryParameter("club_id", "mine")
        }

        val syncTimeStamp: Long

        // The sync timestamp must come from the tracker that matches the query: club plans use one
        // shared tracker, subscribed plans use one tracker per content club.
        if (contentClubId == null) {
            syncTimeStamp = CommonSyncTimestampTracker.getTracker(
                CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB
            )
                .syncTimestamp
        } else {
            builder.appendQueryParameter("content_club_id", contentClubId.toString())
            syncTimeStamp = CommonSyncTimestampTracker.getTracker(
                CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB,
                contentClubId
            )
                .syncTimestamp
        }

        // Only plans changed since this timestamp are requested, so the matching tracker has to be
        // advanced after a successful sync.
        builder.appendQueryParameter("sync_from", syncTimeStamp.toString())

        return builder.build().toString()
    }
}
