/*
 * Acts as an RxJava 1 Single source that syncs plan definitions for each locally stored
 * subscription of type WORKOUTS. For each subscription it fetches the plan definitions, stores or
 * deletes them, and records a sync timestamp for that content club before moving to the next one.
 * After the loop, a success message is logged through the subscriber. Any throwable stops the loop
 * and goes to OnSyncError.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadClubSubscribedContentPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject lateinit var clubSubscribedContentRepository: ClubSubscribedContentRepository
    @Inject lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                val subscribedContents = clubSubscribedContentRepository.findByContentType(SubscribedContentType.WORKOUTS)

                // Subscriptions are processed one at a time. With no subscriptions the loop is
                // skipped and success is still reported.
                for (subContent in subscribedContents) {
                    val planDefinitions = planDefinitionRequester.getFromContentClub(subContent.contentClubClubId, subContent.clubId)

                    insertOrDeletePlanDefinitions.execute(planDefinitions)

                    // The timestamp is keyed by contentClubClubId and written only after that
                    // subscription's batch is stored. If a later subscription fails, the earlier
                    // ones keep their new timestamps, while the failing one and those after it
                    // keep their old ones.
                    CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB, subContent.contentClubClubId, Timestamp.FACTORY.now())
                }

                // This is reached only when every subscription has been fetched, stored and
                // timestamped without a throwable.
                OnSuccessLogTime<Any>(singleSubscriber, "subscribed workouts for content clubs finished").call()
            } catch (error: Throwable) {
                OnSyncError(singleSubscriber).call(error)
            }
        }
    }
}
