/*
 * Runs three downloads in a fixed order inside Single.create, each blocking the subscribing
 * thread: platform, club and own definitions, each with its own sync time. The first failure skips
 * the remaining downloads and the finished notice and goes to OnSyncError; success is reported
 * once after all three.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionClubApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionMineApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Downloads the activity definitions changed since the last sync (the platform's, the clubs' and
 * the user's own), stores them and moves each sync time on after its download was stored.
 */
class ActivityDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var requester: ActivityDefinitionRequester
    @Inject lateinit var dataMapper: ActivityDefinitionDataMapper
    @Inject lateinit var syncBus: SyncBus

    override fun sync(): Single<Number> = Single.create { subscriber ->
        try {
            download(ActivityDefinitionApiRequestGet(), Options.ACTIVITY_DEFINITION)
            download(ActivityDefinitionClubApiRequestGet(), Options.ACTIVITY_DEFINITION_CLUB)
            download(ActivityDefinitionMineApiRequestGet(), Options.ACTIVITY_DEFINITION_MINE)
            // One notice under ACTIVITY_DEFINITION covers all three downloads.
            syncBus.notifySyncFinished(Options.ACTIVITY_DEFINITION)
            OnSuccessLogTime<Any>(subscriber, "activity definition sync task finished").call()
        } catch (e: Throwable) {
            OnSyncError(subscriber).call(e)
        }
    }

    private fun download(request: ApiRequestGet, option: Options) {
        // Taken before the request, so anything the server changes while the request runs is newer
        // than the time stored below and comes down on the next sync.
        val now = Timestamp.now()
        val definitions = requester.requestActivityDefinitions(request).toBlocking().value()
        // An empty result skips the insert but still moves the sync time on.
        if (definitions.isNotEmpty()) dataMapper.insert(definitions).toBlocking().value()
        // Reached only if the request and insert did not throw, so a failed download keeps its old
        // time and is fetched again.
        CommonSyncTimestampTracker.setTimestamp(option, now)
    }
}
