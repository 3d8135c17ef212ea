/*
 * Turns a tap on a diary list entry into navigation, a dialog or a database lookup. It picks the
 * branch by the item's viewType and casts the item to the matching diary item class. Most branches
 * navigate straight away. The steps branch first queries the activity repository for a matching
 * activity on that day, and navigates only when the asynchronous result arrives; its subscription
 * is kept in the shared subscriptions container. The video branch checks the user's details to
 * choose between a coaching message, a become-pro dialog and playback.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.virtuagym.client.android.R
import rx.subscriptions.CompositeSubscription
import app.db.sql.CommonUtils
import java.util.Locale
import javax.inject.Inject

class DiaryItemClickInteractor @Inject constructor() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var becomeProController: BecomeProController

    /**
     * Collects each subscription started by the steps branch so they can all be unsubscribed
     * together; every click on a steps item adds another entry instead of replacing earlier ones.
     */
    var subscriptions = CompositeSubscription()

    /**
     * Each branch casts the item right after matching its viewType, so an item whose class does
     * not fit its viewType throws ClassCastException. The when has no else branch, so any other
     * viewType does nothing.
     */
    fun onItemClicked(item: ListItem) {
        when (item.viewType) {
            5 -> {
                item as DiaryEventItem
                navigator.navigateToEvent(item.eventId, item.clubId)
            }
            6 -> {
                item as DiaryWorkoutItem
                // The workout item itself is passed along with the PLAN state, whereas the
                // single-activities branch below passes null with the SINGLE state.
                navigator.navigateToTrainingDetails(item.timestamp, TrainingDetailsPresenter.DisplayState.PLAN, item)
            }
            8 -> {
                item as DiarySingleActivitiesItem
                navigator.navigateToTrainingDetails(item.timestamp, TrainingDetailsPresenter.DisplayState.SINGLE, null)
            }
            9 -> {
                item as DiaryStepsItem

                val dopServiceName = item.externalOrigin.technicalName
                val stepsItemTimestamp = item.timestamp
                val selectedClubMemberId = userDetails.activeUserId

                // The day window is inclusive at both ends, because the query uses
                // greater-or-equal on the start of the item's day and less-or-equal on its end.
                val timestampFrom = stepsItemTimestamp.startOfDay().toMillis()
                val timestampTo = stepsItemTimestamp.endOfDay().toMillis()

                val query = CommonUtils.newSqlQueryBuilder()
                query.addClause("FROM", ActivityTable.TABLE_NAME)
                query.addCondition("WHERE", ActivityTable.TIMESTAMP).whereGreaterOrEqual(timestampFrom)
                query.addCondition("AND", ActivityTable.TIMESTAMP).whereLessOrEqual(timestampTo)
                query.addCondition("AND", ActivityTable.DELETED).whereEquals(0)
                // Both sides are lowercased, so the origin matches regardless of case; Locale.ROOT
                // keeps the lowercasing independent of the device language.
                query.addCondition("AND", "LOWER(" + ActivityTable.EXTERNAL_ORIGIN + ")").whereEquals(dopServiceName.lowercase(Locale.ROOT))
                CommonUtils.applyColumnAndLimit(query, "AND", ActivityTable.USER_ID, selectedClubMemberId)
                // Sorting by steps descending with limit 1 keeps only the activity with the
                // highest steps count. For example, of two entries with 3000 and 8000 steps, the
                // 8000 one is opened.
                query.addClause("ORDER BY", CommonUtils.appendTwoStrings(StringBuilder(), ActivityTable.STEPS, " DESC"))
                query.limit(1)

                val observable = activityRepository.selectActivities(query.build())
                // Navigation happens only inside the callback and only for a non-null result, so a
                // day with no matching activity gives no visible reaction to the tap.
                val subscription = observable.applySchedulers().subscribeSafely { activity: Activity? ->
                    if (activity != null) {
                        // Opens the found activity for editing, with energy enabled in its flow
                        // config.
                        navigator.navigateToEditActivity(activity.localId!!, activity.definitionRemoteId, ActivityFlowConfig.Builder().apply { energyEnabled = true }.build())
                    }
                }

                subscriptions.add(subscription)
            }
            7 -> {
                item as DiaryVideoOnDemandItem
                // The order of checks matters: coaching users get the message even when they are
                // pro, and only pro users without coaching features reach the video.
                when {
                    userDetails.hasCoachingFeatures() -> {
                        dialogFactory.createMessageDialogFromResource(R.string.vod_coach_app_message).show()
                    }

                    !userDetails.isProUser -> {
                        becomeProController.showBecomeProDialog(
                            BecomeProController.BecomeProMessageType.VIDEO_ON_DEMAND,
                            object : BecomeProController.Listener {
                                // On an upgrade request, the listener only shows the message
                                // type's translation through the navigator.
                                override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                                    navigator.showMessage(messageType.translation)
                                }
                            }
                        )
                    }

                    else -> {
                        navigator.videoOnDemandNavigator.navigateToVideo(item.videoId)
                    }
                }
            }
        }
    }
}
