package velrato.android.virtuagym.presentation.widget.card.statistics.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.widget.card.statistics.model.StatisticsCardRetrieveInteractor
import velrato.virtuagym.client.android.R
import java.text.NumberFormat
import javax.inject.Inject

/**
 * The activity totals card of a profile: calories burned, minutes of exercise, distance travelled (in the
 * user's distance unit) and fitness points. A user's own totals come from the stored profile; a coach sees the
 * selected client's totals, loaded from the API.
 */
class StatisticsCardPresenter @Inject constructor() : Presenter() {

    interface StatisticsView {
        fun show()
        fun hide()
        fun showStatisticsContent()
        fun hideStatisticsContent()
        fun showError(message: String)
        fun hideError()
        fun showLoader()
        fun hideLoader()
        fun setCaloriesBurned(valueText: String)
        fun setFitnessPoints(valueText: String)
        fun setMinutesOfExercise(valueText: String)
        fun setTotalTraveled(valueText: String)
        fun setTotalTraveledLabelText(stringResId: Int)
    }

    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var distanceConverter: DistanceConverter
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var statisticsCardRetrieveInteractor: StatisticsCardRetrieveInteractor

    lateinit var view: StatisticsView

    val subscriptions = CompositeSubscription()

    /** Loads the totals of the coach's selected client (UserDetails.getActiveUserId). */
    fun loadStatisticsForSelectedUser() {
        view.hideError()
        view.hideStatisticsContent()
        view.showLoader()
        subscriptions.add(statisticsCardRetrieveInteractor.retrieve(userDetails.getActiveUserId()).subscribe({ profile ->
            view.hideLoader()
            view.showStatisticsContent()
            updateCaloriesBurned(profile.totalKcal ?: 0L)
            updateMinutesOfExercise(profile.totalMin ?: 0L)
            updateTotalTraveled(profile.totalKm ?: 0L)
            updateFitnessPoints(profile.fitnessPoints ?: 0L)
        }, { error ->
            Logger.recordException(error)
            view.hideLoader()
            view.showError(resourceRetriever.getString(R.string.error_action_requires_network))
        }))
    }

    fun updateCaloriesBurned(kcal: Long) = view.setCaloriesBurned(formatValue(kcal))

    fun updateMinutesOfExercise(minutes: Long) = view.setMinutesOfExercise(formatValue(minutes))

    /** [km] as stored; shown in miles when that is the user's unit. */
    fun updateTotalTraveled(km: Long) {
        val value = if (distanceUnit == DistanceUnit.MILES) distanceConverter.kmToMiles(km.toFloat()).toLong() else km
        view.setTotalTraveled(formatValue(value))
    }

    fun updateFitnessPoints(points: Long) = view.setFitnessPoints(formatValue(points))

    /** The default locale's grouping: 12345 shows as "12,345" or "12.345". */
    private fun formatValue(value: Long): String = NumberFormat.getInstance().format(value)
}
