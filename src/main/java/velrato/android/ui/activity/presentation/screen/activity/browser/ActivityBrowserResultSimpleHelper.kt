/*
 * Turns the Intent returned by the activity browser into saved activities. handleBrowserResult
 * reads the serialized ActivityBrowserResult and tracks its optional analytics event. It then
 * picks a save interactor by result type and maps the saved activities into a Result that holds
 * the day and the number of users. A cancelled or empty result yields a Single of null.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser

import android.content.Intent
import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import javax.inject.Inject
import rx.Single

class ActivityBrowserResultSimpleHelper @Inject constructor() {
    @Inject lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * fallbackDay is used only when the flow config has no plannedFor date.
     */
    fun handleBrowserResult(resultCode: Int, data: Intent?, fallbackDay: Timestamp): Single<out Result?> {
        var result: Single<out Result?> = Single.just<Result?>(null)

        if (data != null && resultCode == android.app.Activity.RESULT_OK) {
            // A missing extra makes this cast throw, since the target type is non-null.
            val browserResult = data.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult

            // Tracked once per result, before the save and whichever branch is chosen.
            browserResult.addActionEvent?.let {
                analyticsInteractor.trackActionWithParameters(it.event, it.parameters)
            }

            when (browserResult.type) {
                ActivityBrowserResult.Type.SINGLE_ACTIVITY -> {
                    val editableData = browserResult.editableData!!
                    val day = editableData.flowConfig.plannedFor ?: fallbackDay
                    // Saves for the active user only, so amountOfUsers is fixed at 1.
                    result = editableDataSaveInteractor.saveAsNewActivityOnDayForActiveUser(editableData, day).map { activity ->
                        Result(day, listOf(activity), 1)
                    }.applySchedulers()
                }
                ActivityBrowserResult.Type.MULTI_SELECT -> {
                    val activitySelection = browserResult.selection!!

                    var users = activitySelection.flowConfig.userWeights
                    // An empty weight list means the current user alone: with no selected users,
                    // users has size 1 and amountOfUsers is 1.
                    if (users.isEmpty()) {
                        users = listOf(userDetails.userWeight)
                    }
                    val day = activitySelection.flowConfig.plannedFor ?: fallbackDay
                    result = activityMultipleSaveInteractor.saveAsNewActivitiesOnDayForUsers(users, activitySelection.activities, day).map { activities ->
                        Result(day, activities, users.size)
                    }.applySchedulers()
                }
                ActivityBrowserResult.Type.SINGLE_ACTIVITY_MASS_ASSIGN -> {
                    val editableData = browserResult.editableData!!

                    // Users are passed as given with no fallback, so amountOfUsers equals their
                    // count, which is 0 for an empty list.
                    val users = editableData.flowConfig.userWeights
                    val day = editableData.flowConfig.plannedFor ?: fallbackDay

                    result = editableDataSaveInteractor.saveAsNewActivityOnDayForUsers(users, editableData, day)
                        .map { activities ->
                            Result(day, activities, users.size)
                        }.applySchedulers()
                }
            }
        }

        return result
    }

    /**
     * day is the date actually used for saving, so it may be fallbackDay rather than a planned
     * date.
     */
    class Result(val day: Timestamp, val activities: List<Activity>, val amountOfUsers: Int)
}
