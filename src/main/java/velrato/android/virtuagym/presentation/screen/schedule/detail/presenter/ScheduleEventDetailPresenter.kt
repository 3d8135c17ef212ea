/*
 * Loads one schedule event through the retrieve interactor, renders it into the View, and runs
 * booking, cancelling and waiting-list requests whose results either open a confirmation or
 * trigger a reload. The action classes beside it are functions from an event guid to a request.
 * This presenter passes view.eventGuid into them and subscribes on the schedulers from
 * ViewRxDataHelpers. State shared between calls lives in event, eventState, bookOnLoad and
 * subscriptions. view must be assigned before any method runs, and loadEventDetails must succeed
 * before any booking path can read event or eventState.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventState
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor
import javax.inject.Inject
import rx.Single
import rx.subscriptions.CompositeSubscription

class ScheduleEventDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Everything the presenter draws goes through this interface, and it also supplies the ids
     * that every request uses.
     */
    interface View {
        fun showErrorMessage(message: String?)
        fun setTitle(eventName: String?)
        fun showDescription(description: String)
        fun hideDescription()
        fun showSpots(currentSpots: Int, maxSpots: Int)
        fun showBookButton()
        fun showWaitlistConfirmation()
        fun showNotes(notes: String)
        fun showParticipantCount(count: Int, name: String?)
        fun showEventState(event: ScheduleEvent)
        fun showCancelOption()
        fun showInstructors(instructors: List<ScheduleEvent.Instructor>)
        fun showLoader()
        fun showBookingRestriction(event: ScheduleEvent)
        fun showContent()
        fun showEmptyState()
        /**
         * Read again on each request, club-name lookup and join call, not cached here.
         */
        val clubId: Long
        fun showBookingConfirmation(flow: Flow, event: ScheduleEvent)
        fun finish()
        /**
         * The guid handed to every action function in executeEventAction and
         * executeWaitlistAction.
         */
        val eventGuid: String
        /**
         * loadEventDetails reads the subtitle back from the view and passes it straight to
         * showSubtitle after each successful load.
         */
        fun getSubtitle(): String?
        fun showSubtitle(subtitle: String?)
        fun getEvent(): ScheduleEvent?
        fun showNoEvent()
        fun hideLoader()
        fun showLoadError()
        fun showLink(link: String)
        fun showLockedLink(link: String)
        fun hideExternalLink()
        fun showTime(start: Timestamp, duration: Duration)
        fun showVirtualBadge()
        fun hideErrorState()
        fun showDifficulty(difficulty: Difficulty)
        fun showCalories(calories: Int)
        fun showActivityDetails()
        fun showDetails()
        fun showSavingProgress()
        fun hideSavingProgress()
        fun showClubName(clubName: String)
    }

    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var clubRequester: ClubRequester
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var clubEventSync: ClubEventSyncTask
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    @Inject lateinit var scheduleEventRetrieveInteractor: ScheduleEventRetrieveInteractor

    /**
     * Must be assigned before any method is called, because a lateinit read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Collects every Rx subscription the presenter starts, including the nested club-name lookups.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Assigned only in a successful load where the user has no coaching features, yet
     * executeWaitlistAction reads it, so that precondition must already hold when it runs.
     */
    lateinit var eventState: ScheduleEventState
    /**
     * Null until the first successful load. bookEvent does nothing while it is null, and the !!
     * reads in buildAnalyticsParameters and the booking success path need it set.
     */
    var event: ScheduleEvent? = null
    /**
     * When true, a successful load ends by calling bookEvent, which then books directly and skips
     * the COVID confirmation.
     */
    var bookOnLoad = false

    /**
     * Reloads the event so the screen shows the server's state again before the error message
     * appears.
     */
    private fun showError(throwable: Throwable) {
        view.hideSavingProgress()
        loadEventDetails()
        view.showErrorMessage(throwable.message)
    }

    /**
     * For example, with covid19BookingWarningEnabled true and bookOnLoad false, the user is sent
     * to the confirmation and nothing is booked. With bookOnLoad true, the booking request is sent
     * at once.
     */
    fun bookEvent() {
        event?.let {
            if (it.covid19BookingWarningEnabled && !bookOnLoad) {
                navigator.showCovidConfirmation()
            } else {
                // Cleared before the request so that the reloads after this booking, including the
                // one after a failure, do not book again.
                bookOnLoad = false
                executeEventAction(Flow.EVENT_BOOKED) {
                    // joinEvent takes the loaded event object, so the guid argument passed to this
                    // lambda is ignored.
                    scheduleEventRetrieveInteractor.joinEvent(it, view.clubId)
                }
            }
        }
    }

    /**
     * On success the progress is hidden, an activity sync is queued, a booking is logged to
     * analytics, and the confirmation for the flow is shown. On failure the screen is reloaded and
     * the error is shown.
     */
    fun executeEventAction(
        flow: Flow,
        function: (guid: String) -> Single<ApiResponse>
    ) {
        view.showSavingProgress()

        // The club event sync starts only after the action succeeds, and its result replaces the
        // ApiResponse, so success is reported only once both have finished.
        val apiRequest = function(view.eventGuid).flatMap {
            clubEventSync.sync()
        }
        val apiRequestSubscribe = ViewRxDataHelpers.applySchedulers(apiRequest).subscribe({
            view.hideSavingProgress()
            syncWorkerManager.appendSync(FitnessSyncWorkerType.ACTIVITY_SYNC.type)
            if (flow == Flow.EVENT_BOOKED) {
                analyticsInteractor.trackActionWithParameters(
                        AnalyticsEvent.ACTION_JOIN_CLASS,
                        buildAnalyticsParameters()
                )
            }
            // Relies on event having been loaded, since the !! throws otherwise.
            view.showBookingConfirmation(flow, event!!)
        }, { throwable ->
            showError(throwable)
        })
        subscriptions.add(apiRequestSubscribe)
    }

    /**
     * Unlike executeEventAction, there is no club event sync and no confirmation screen, so the
     * result is shown by reloading the details.
     */
    fun executeWaitlistAction(function: (guid: String) -> Single<ApiResponse>) {
        view.showSavingProgress()

        val apiRequestSubscribe = ViewRxDataHelpers.applySchedulers(function(view.eventGuid)).subscribe({
            view.hideSavingProgress()
            // Joining and leaving the waiting list share this path, and the join event is logged
            // only when the last loaded state was FULL.
            if (eventState == ScheduleEventState.FULL) {
                analyticsInteractor.trackActionWithParameters(
                    AnalyticsEvent.ACTION_JOIN_WAITINGLIST_CLASS,
                    buildAnalyticsParameters()
                )
            }
            loadEventDetails()
        }, { throwable ->
            showError(throwable)
        })
        subscriptions.add(apiRequestSubscribe)
    }

    /**
     * Requires a loaded event. A missing activity name is sent as "undefined", and only the first
     * instructor's member id is added, with none when there are no instructors.
     */
    fun buildAnalyticsParameters(): AnalyticsParameterBuilder {
        val parameterBuilder = AnalyticsParameterBuilder()
        parameterBuilder.addParameter(
            AnalyticsParameterEvent.CONTENT_NAME,
            event!!.activityName ?: "undefined"
        )
        parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, event!!.eventId)

        if (!event!!.instructors.isEmpty()) {
            parameterBuilder.addParameter(
                AnalyticsParameterEvent.INSTRUCTOR_ID,
                event!!.instructors.first().memberId.toString()
            )
        }

        return parameterBuilder
    }

    /**
     * Each call shows the loader and starts a fresh request, and on failure only the load error is
     * shown while the previous content is left as it was.
     */
    fun loadEventDetails() {
        view.showLoader()
        val eventRequestSubscribe = ViewRxDataHelpers.applySchedulers(
            scheduleEventRetrieveInteractor.getEventDetails(view.eventGuid, view.clubId)
        )
            .subscribe(
                { event ->
                    this.event = event

                    view.hideLoader()
                    view.hideErrorState()

                    showEventHeader(event)

                    // Activity details, difficulty and calories are shown only when
                    // clubFeatures.isNon24() is false.
                    if (!clubFeatures.isNon24()) {
                        view.showActivityDetails()
                        event.difficulty?.let {
                            view.showDifficulty(it)
                        }
                        if (event.activityDefinition != null) {
                            // The estimate combines the user's weight value, the event duration in
                            // seconds and the MET of the event's activity definition.
                            view.showCalories(
                                activityCalorieCalculator.estimateCalories(
                                    userDetails.userWeight.value,
                                    event.duration.totalSeconds,
                                    event.activityDefinition!!.met
                                )
                            )
                        }
                    }
                    view.showDetails()
                    view.showTime(event.eventStart, event.duration)

                    event.externalLink?.let {
                        // An attached link is shown unlocked when it is visible before booking or
                        // the user has joined, and locked otherwise. With no link the section is
                        // hidden.
                        if (it.isVisibleBeforeBooking || event.joined) {
                            view.showLink(it.title)
                        } else {
                            view.showLockedLink(it.title)
                        }
                    } ?: view.hideExternalLink()

                    // The club name comes from the class location if there is one. Otherwise it is
                    // read from the local repository when the user belongs to the club, and
                    // requested from the server when not. The last two arrive asynchronously,
                    // after showContent.
                    if (!event.classLocation.isNullOrEmpty()) {
                        view.showClubName(event.classLocation!!)
                    }
                    else if (userDetails.hasClub(view.clubId)) {
                        val subscription = ViewRxDataHelpers.subscribeSafely(
                            ViewRxDataHelpers.applySchedulers(clubRepository.selectOne(view.clubId).map { it.name })
                        ) {
                            view.showClubName(it)
                        }
                        subscriptions.add(subscription)
                    } else {
                        // We also need to cater for non-members, so we fetch the club name
                        val subscription = ViewRxDataHelpers.subscribeSafely(
                            ViewRxDataHelpers.applySchedulers(clubRequester.getClub(view.clubId))
                        ) { clubEntity ->
                            clubEntity?.let {
                                view.showClubName(it.name)
                            }
                        }
                        subscriptions.add(subscription)
                    }

                    // maxAttendees is read with !!, so it must be non-null whenever
                    // isParticipantCountVisible() is true.
                    if (event.isParticipantCountVisible()) {
                        view.showSpots(event.attendees, event.maxAttendees!!)
                    }

                    // The cost is converted to Int, and only a positive value is passed on to
                    // showParticipantCount together with the service name.
                    event.serviceCost?.toInt()?.let { serviceCost ->
                        if (serviceCost > 0) {
                            view.showParticipantCount(serviceCost, event.serviceName)
                        }
                    }

                    val instructors = event.instructors
                    if (!instructors.isEmpty()) {
                        view.showInstructors(instructors)
                    }

                    if (!event.classDescription.isNullOrEmpty()) {
                        view.showNotes(event.classDescription!!)
                    }

                    view.showContent()

                    // Booking controls, restriction and event state are rendered only for users
                    // without coaching features, and only this branch assigns eventState.
                    if (!userDetails.hasCoachingFeatures()) {
                        eventState = event.getBookingState(userDetails.hasCoachingFeatures())

                        // A NOT_BOOKABLE event gets no book button, no cancel option, no
                        // restriction and no state.
                        if (eventState != ScheduleEventState.NOT_BOOKABLE) {
                            // Below we set the cancel/book CTA and the booking restriction (if there is one)
                            if (eventState != ScheduleEventState.BOOKABLE) {
                                view.showBookingRestriction(event)
                            }

                            // The listed states lock the booking. For any other state, the cancel
                            // option is offered only when the user has joined the event, and
                            // otherwise the book button is shown.
                            val canChangeBooking = when (eventState) {
                                // For example, TOO_LATE_TO_CANCEL with joined true still shows the
                                // book button, while FULL with joined true offers cancellation.
                                ScheduleEventState.TOO_LATE_TO_BOOK,
                                ScheduleEventState.TOO_LATE_TO_CANCEL,
                                ScheduleEventState.NOT_CANCELABLE,
                                ScheduleEventState.TOO_EARLY_TO_BOOK,
                                ScheduleEventState.NOT_ENOUGH_CREDITS,
                                ScheduleEventState.COMPLETED,
                                ScheduleEventState.IN_PROGRESS -> false
                                else -> event.joined
                            }
                            if (canChangeBooking) {
                                view.showCancelOption()
                            } else {
                                view.showBookButton()
                            }

                            // Set the desired Event State
                            view.showEventState(event)
                        }
                    }

                    view.showSubtitle(view.getSubtitle())

                    if (this.event != null) {
                        val parameterBuilder = buildAnalyticsParameters()
                        analyticsInteractor.trackScreenWithParameters(AnalyticsScreen.SCHEDULE_EVENT_DETAIL, parameterBuilder)
                    }

                    // Runs after rendering, so bookEvent sees the new event and COVID flag, and
                    // the booking starts with the screen already filled.
                    if (bookOnLoad) {
                        bookEvent()
                    }
                },
                {
                    // Any error from the details request lands here, and the loader is hidden
                    // after the load error is shown.
                    view.showLoadError()
                    view.hideLoader()
                    view.hideErrorState()
                }
            )
        subscriptions.add(eventRequestSubscribe)
    }

    /**
     * The virtual badge appears only when the activity definition has a YouTube video. A null or
     * empty activity description hides the description section.
     */
    fun showEventHeader(event: ScheduleEvent) {
        view.setTitle(event.activityName)
        event.activityDefinition?.let {
            if (it.hasYoutubeVideo) {
                view.showVirtualBadge()
            }
        }
        val description = event.activityDescription
        if (description.isNullOrEmpty()) {
            view.hideDescription()
        } else {
            view.showDescription(description)
        }
    }
}
