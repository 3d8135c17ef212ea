/*
 * Backs a screen where a coach views and edits one client's pro status and its start and end
 * dates. loadProData finds the client by the key from View.getTimeMillis, decides whether it
 * counts as pro and pushes labels and dates to the view field. The date-picker methods take their
 * bounds from the shared startDate and maxDate. saveUpdatedProStatus sends the edited status and
 * reports the outcome through the view. The view field is lateinit, so it must be set before any
 * method here is called, and onPause cancels a save that is still running.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import rx.Single
import com.belvevia.certificatetransparency.applySchedulers

class ClubMemberProDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var updateProInteractor: CoachClientUpdateProInteractor
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    lateinit var view: ClubMemberProDetailPresenter.View
    /**
     * Stays null until loadProData finds a client, and saveUpdatedProStatus does nothing while it
     * is null.
     */
    var coachClient: CoachClient? = null
    /**
     * Set by loadProData, and it picks which branch saveUpdatedProStatus takes.
     */
    var isPro = false

    /**
     * clear() in onPause unsubscribes the pending save but leaves the container usable for later
     * saves.
     */
    val subscriptions = CompositeSubscription()
    private var startDate: Calendar = Calendar.getInstance()
    /**
     * Null means no end date is set.
     */
    private var maxDate: Calendar? = null

    // Earliest selectable end date: the day after a future start date, otherwise tomorrow.
    private val minDate: Timestamp
        get() {
            // A start 10 days ahead gives a minimum 11 days ahead. A past or current start gives
            // tomorrow, keeping the current time of day.
            if (startDate.after(Calendar.getInstance())) {
                val minCalendarInstance = Calendar.getInstance()
                minCalendarInstance.timeInMillis = startDate.timeInMillis
                minCalendarInstance.add(Calendar.DAY_OF_YEAR, 1)
                return Timestamp.FACTORY.fromMillis(minCalendarInstance.timeInMillis)
            } else {
                val minCalendarInstance = Calendar.getInstance()
                minCalendarInstance.add(Calendar.DAY_OF_YEAR, 1)
                return Timestamp.FACTORY.fromMillis(minCalendarInstance.timeInMillis)
            }
        }

    /**
     * Keeps the field and the view in sync; the remove control is shown only while an end date
     * exists.
     */
    fun setMaxDate(yearMonthDay: Calendar?) {
        maxDate = yearMonthDay
        view.showMaxDate(yearMonthDay?.time)

        if (maxDate == null) {
            view.hideRemoveMaxDate()
        } else {
            view.showRemoveMaxDate()
        }
    }

    /**
     * With an end date, the picker opens on it. Without one, it opens on minDate itself, so the
     * first selectable day is preselected.
     */
    fun showDatePicker() {
        if (maxDate != null) {
            view.openDatePicker(maxDate!!, minDate)
        } else {
            val tomorrow = minDate
            val rightNow = Calendar.getInstance()
            rightNow.timeInMillis = tomorrow.toMillis()
            view.openDatePicker(rightNow, tomorrow)
        }
    }

    fun setStartDate(yearMonthDay: Calendar) {
        // Stores the caller's Calendar object itself, not a copy.
        startDate = yearMonthDay

        view.showStartDate(startDate.time)
    }

    fun showDateRangePicker() {
        // The current time goes in as the picker's minDate argument.
        val max = Timestamp.FACTORY.now()

        // The start date may be picked up to the day before the end date.
        var yesterday: Calendar? = null
        if (maxDate != null) {
            // An end date on the 20th makes the 19th the latest start; without an end date, the
            // upper bound is null.
            yesterday = Calendar.getInstance()
            yesterday.timeInMillis = maxDate!!.timeInMillis
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
        }

        view.openDateRangePicker(startDate, max,
                if (yesterday != null) Timestamp.FACTORY.fromMillis(yesterday.timeInMillis) else null)
    }

    /**
     * Only the lookup key is read from fullView; all output goes to the view field. If no client
     * matches, the view is left unchanged.
     */
    suspend fun loadProData(fullView: ClubMemberProDetailPresenter.View) {
        val existingCoachClient = coachClientRepository.findByLocalMemberId(fullView.getTimeMillis())

        if (existingCoachClient != null) {
            coachClient = existingCoachClient

            // The picture is only shown when one was saved under this key.
            val lastSelectedPicture = VelratoAppBase.prefs.prefsName.getString(
                    "selected_coach_client.picture", null)

            if (lastSelectedPicture != null) view.setPicture(lastSelectedPicture)

            // A client counts as pro when flagged so or when a pro period is scheduled to start.
            isPro = existingCoachClient.isPro || existingCoachClient.proStart?.isInFutureNow() == true
            if (isPro) {
                view.showProLabel()
                view.showProStartDate()
                view.showDatePickers()

                // A missing proStart falls back to now, and a missing proEnd clears the end date
                // and hides its remove control.
                setStartDate(existingCoachClient.proStart?.toCalendar() ?: Calendar.getInstance())
                setMaxDate(existingCoachClient.proEnd?.toCalendar())
            } else {
                view.hideProLabel()
                view.hideProStartDate()
                view.hideDatePickers()

                // Non-pro clients start from a fresh state: the start is now and there is no end
                // date.
                setStartDate(Calendar.getInstance())
                setMaxDate(null)
            }
        }
    }

    /**
     * Sends the pro status on screen (from the start date, until the end date when one is set, or
     * not pro), stores it locally and closes the screen; a failure shows the save error.
     */
    fun saveUpdatedProStatus() {
        // Without a loaded client, the call returns silently and no progress is shown.
        val client = coachClient ?: return
        val start = Timestamp.FACTORY.fromMillis(startDate.timeInMillis)
        val update: Single<CoachClient> = if (isPro) {
            client.isPro = true
            client.proStart = start
            client.proEnd = maxDate?.let { Timestamp.FACTORY.fromMillis(it.timeInMillis) }
            client.modified = Timestamp.FACTORY.now()
            // A start in the future leaves the client not pro locally until that day.
            updateProInteractor.updateOnRemote(client).map { client.isPro = !start.isInFutureNow(); client }
        } else {
            // The not-pro branch takes its Single from UpdatePro1 called with true and does not
            // change the client's fields here.
            updateProInteractor.UpdatePro1(client).call(true)
        }
        // Both branches are flat-mapped through UpdatePro5 into a Boolean result. Progress wraps
        // the whole chain. If onPause clears the subscription first, neither the success nor the
        // error view is shown.
        subscriptions.add(update.flatMap(updateProInteractor.UpdatePro5(client)).applySchedulers<Boolean, Boolean>()
            .doOnSubscribe { view.showProgress() }
            .doAfterTerminate { view.hideProgress() }
            .subscribe({ view.showSaveSuccess() }, { view.showErrorMessage() }))
    }

    fun onPause() {
        subscriptions.clear()
    }

    /**
     * getTimeMillis supplies the key passed to findByLocalMemberId.
     */
    interface View {

        fun showProLabel()

        fun hideProLabel()

        fun showStartDate(date: Date?)

        fun showProStartDate()

        fun hideProStartDate()

        fun showMaxDate(maxDate: Date?)

        fun showRemoveMaxDate()

        fun hideRemoveMaxDate()

        fun openDatePicker(maxDate: Calendar, minDate: Timestamp)

        fun openDateRangePicker(startDate: Calendar, minDate: Timestamp, maxDate: Timestamp?)

        fun showEmptyState()

        fun hideEmptyState()

        fun showContent()

        fun hideContent()

        fun showProgress()

        fun hideProgress()

        fun showErrorMessage()

        fun showSaveSuccess()

        fun showDatePickers()

        fun hideDatePickers()

        fun setPicture(picture: String)

        fun getTimeMillis(): Long
    }
}
