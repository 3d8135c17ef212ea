/*
 * Adapts the shared body metric download to one coach client. downloadForCoachClient stores the
 * client in a field and then runs the inherited download(). Both overrides read that field, so any
 * other path into download() before it is set fails on the lateinit access. Because the client is
 * held in a field, each run overwrites the client of the previous one.
 */
package velrato.android.virtuagym.domain.sync.task.coach.bodymetric

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.bodymetric.DownloadBodyMetrics
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject

class CoachClientDownloadBodyMetrics @Inject constructor() : DownloadBodyMetrics() {

    lateinit var coachClient: CoachClient

    @Inject
    lateinit var coachClientRequester: CoachClientBodyMetricRequester

    override suspend fun requestBodyMetrics(): List<BodyMetric> {
        return coachClientRequester.getBodyMetrics(coachClient)
    }

    override fun createOnSuccessAction(): OnSuccessLogTime<*> {
        val successLogMessage: String = "Bodymetrics downloaded for user ${coachClient.userId}"
        // No subscriber is passed, unlike in the sync task, and a null memberId makes the !!
        // throw.
        return CoachClientOnSuccessUpdateSyncTimestamp<Any>(null, successLogMessage, coachClient.memberId!!, CoachClientSyncTimestampTracker.Options.BODY_METRIC)
    }

    suspend fun downloadForCoachClient(coachClient: CoachClient) {
        // The field is set before download() runs because both overrides read it.
        this.coachClient = coachClient
        download()
    }
}
