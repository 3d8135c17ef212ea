/*
 * Presenter that fills a workouts card either from stored workout history or from a discovery
 * request. loadData picks the source: history from Timestamp.now() to Timestamp.inDays(7) is
 * queried only while the view reports it is not attached, and an empty result leads to a message
 * or, for an attached view, an Rx discovery load. Discovery results arrive asynchronously in
 * showWorkouts, which shows them or the empty state. attach must run before any other call, and
 * the discovery subscription lives in one shared composite.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel
import velrato.android.virtuagym.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class WorkoutsCardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View
    var loaded = false
    /**
     * Holds the discovery subscription so that the next discovery load can release it.
     */
    private val subscriptions = CompositeSubscription()

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var workoutHistoryModel: WorkoutHistoryModel
    @Inject
    lateinit var interactor: DiscoverWorkoutsInteractor
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    var firebaseRemoteConfigInteractor = FirebaseRemoteConfigInteractor()
    @Inject
    lateinit var navigator: Navigator

    interface View {
        fun setItems(items: List<ListItem>)
        fun showEmpty()
        fun clearItems()
        fun showMessage(message: Int)
        fun hideProgress()
        fun hideLoading()
        fun isAttached(): Boolean
    }

    /**
     * Because view is lateinit, this throws UninitializedPropertyAccessException if attach has not
     * run yet.
     */
    private fun requireView() = view

    fun attach(view: View) { this.view = view }

    /**
     * An empty discovery result goes to showEmpty instead of setting an empty list.
     */
    private fun showWorkouts(discoveredWorkouts: List<ListItem>) {
        if (discoveredWorkouts.isNotEmpty()) {
            showWorkoutsWithSwapGuide(discoveredWorkouts.toMutableList())
        } else {
            requireView().showEmpty()
        }
    }

    /**
     * clearItems runs before setItems on every delivery.
     */
    private fun showWorkoutsWithSwapGuide(workouts: MutableList<ListItem>) {
        requireView().clearItems()
        requireView().setItems(workouts)
    }

    /**
     * For example, an attached view skips the history query, so itemsFromDb is empty; a user
     * without coaching features then starts a discovery load, while one with them gets
     * client_no_workout.
     */
    suspend fun loadData(isRefresh: Boolean) {
        val itemsFromDb: List<WorkoutHistoryItem> = if (!requireView().isAttached()) {
            val start = Timestamp.now()
            val end = Timestamp.inDays(7)
            workoutHistoryModel.getWorkoutHistory(start, end)
        } else {
            emptyList()
        }

        if (itemsFromDb.isEmpty()) {
            if (userDetails.hasCoachingFeatures()) {
                requireView().showMessage(velrato.virtuagym.client.android.R.string.client_no_workout)
            } else if (requireView().isAttached()) {
                // A new load releases the earlier subscriptions before its own is kept in the
                // composite.
                subscriptions.clear()
                val subscription = interactor.getWorkouts(isRefresh)
                        .applySchedulers()
                        .subscribeSafely { showWorkouts(it) }
                subscriptions.add(subscription)

            } else {
                requireView().showMessage(velrato.virtuagym.client.android.R.string.workout_card_no_content)
            }
        } else {
            // Only a single-item list has its item's type set to 4; larger lists keep the types
            // they came with.
            if (itemsFromDb.size == 1) {
                itemsFromDb[0].itemViewType = 4
            }
            requireView().hideProgress()
            requireView().setItems(itemsFromDb)
        }
    }
}
