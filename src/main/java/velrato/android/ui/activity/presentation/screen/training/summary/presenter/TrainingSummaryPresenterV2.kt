/*
 * Drives a training summary screen by collecting the done activities with their definitions,
 * turning them into muscle group items and summary options, then pushing the options, share
 * button, club logo and share action to the view. loadShareOptions runs the whole flow in
 * presenterScope. getDoneActivityInfos fills activityInfos, then muscleGroupItems and options are
 * set, and then showOptions reads options. The view property must be assigned before any method
 * runs. showOptions also expects options to have been loaded already. startCalorieCounter
 * separately animates a progress value in timed steps.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import android.graphics.Bitmap

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView.MuscleGroupItem

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await

class TrainingSummaryPresenterV2 @Inject constructor() : Presenter() {
    /**
     * The view both supplies input (activities, infos, share text, analytics screen) and receives
     * every display call the presenter makes.
     */
    interface View {
        fun showLoading()
        fun hideLoading()
        fun getShareText(): String
        fun showOptionsList(options: List<TrainingSummaryItem>, animate: Boolean)
        fun setOptions(options: List<TrainingSummaryItem>)
        fun showShareButton()
        fun hideShareButton()
        fun getDoneActivities(): List<Activity>
        fun getActivityInfos(): List<ActivityInfo>
        fun isShareEnabled(): Boolean
        fun showContent()
        fun setImage(bitmap: Bitmap)
        fun showError()
        fun setProgress(progress: Int)
        fun showClubLogo(url: String)
        fun getAnalyticsScreen(): AnalyticsScreen
        fun share(displayName: String)
        fun dismiss()
    }

    @Inject
    lateinit var optionsInteractor: TrainingSummaryOptionsInteractor

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator

    @Inject()
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * This must be assigned before any presenter method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    lateinit var options: List<TrainingSummaryItem>
    lateinit var muscleGroupItems: List<MuscleGroupItem>
    lateinit var activityInfos: List<ActivityInfo>

    /**
     * Prefers infos from the view; if that list is non-empty but nothing in it is done, the result
     * is empty and the activity fallback below is not tried.
     */
    suspend fun getDoneActivityInfos(): List<ActivityInfo> {
        activityInfos = view.getActivityInfos()

        if (activityInfos.isNotEmpty()) {
            // The !! throws if any info has no activity.
            activityInfos = activityInfos.filter { it.activity!!.isDone }

            return activityInfos
        }

        // In case we only receive activities, retrieve activity definitions ourselves
        val activities = view.getDoneActivities().filter { it.isDone }
        // Activities sharing a definition query it once, e.g. three activities over two
        // definitions give two ids.
        val definitionRemoteIds = activities.map { it.definitionRemoteId }.distinct()
        // Suspends until the Rx source delivers the definitions; an Rx error surfaces here as a
        // thrown exception.
        val definitions = activityDefinitionRepository.selectByRemoteIds(definitionRemoteIds).await()
        // If two definitions share a remoteId, the last one wins.
        val remoteIdToDefinitionMap = definitions.associateBy { it.remoteId }

        // Throws NullPointerException when the repository returned no definition for an activity's
        // id.
        activityInfos = activities.map { ActivityInfo(it, remoteIdToDefinitionMap[it.definitionRemoteId]!!) }

        return activityInfos
    }

    /**
     * Example: caloriesSum 100, amountOfSteps 4, delayPerStep 50 sets progress 25, 50, 75, 100
     * with a 50 ms pause after each; zero steps sets nothing.
     */
    private fun startCalorieCounter(caloriesSum: Float, amountOfSteps: Long, delayPerStep: Long) {
        presenterScope.launch {
            var stepCounter = 1L
            val stepSize = caloriesSum / amountOfSteps
            while (stepCounter <= amountOfSteps) {
                // The value comes from the counter instead of a running sum, and toInt truncates
                // (33.3 becomes 33).
                val calories = stepCounter * stepSize
                view.setProgress(calories.toInt())
                delay(delayPerStep)
                stepCounter++
            }
        }
    }

    /**
     * Reads options, so loadShareOptions must have finished first.
     */
    fun showOptions(animate: Boolean) {
        view.showOptionsList(options, animate)
        view.setOptions(options)
        view.showShareButton()

        val primaryClubLogo = VelratoAppBase.prefs.primaryClubLogo

        // The logo is shown only when the stored preference is non-empty.
        if (primaryClubLogo.isNotEmpty()) {
            view.showClubLogo(primaryClubLogo)
        }

        // The share text is read twice and passed to share as its displayName.
        if (view.getShareText().isNotEmpty()) {
            view.share(view.getShareText())
        }
    }

    /**
     * Returns at once; the view is updated later from the launched coroutine.
     */
    fun loadShareOptions(animate: Boolean) {
        presenterScope.launch {
            val doneActivityInfos = getDoneActivityInfos()
            muscleGroupItems = doneActivityInfos.map {
                MuscleGroupItem(
                    it.definition.primaryMuscleGroupKeys.orEmpty(),
                    it.definition.secondaryMuscleGroupKeys.orEmpty(),
                    activityDurationCalculator.calculateActivityDuration(it.activity!!, it.definition.type, false).totalSeconds,
                )
            }

            // Built from the same done infos used for the muscle group items.
            options = optionsInteractor.buildSummaryItems(doneActivityInfos)

            // The list is shown here once loaded, animated only when animate is true.
            showOptions(animate)
        }
    }
}
