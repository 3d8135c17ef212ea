/*
 * Drives the controls of an activity playlist player. Resume, jump and countdown calls move the
 * playlist's index, show set or cardio details and push progress text and a percent to the View.
 * While the screen is resumed, bus subscriptions handle three kinds of event: player ticks feed
 * the per-type progress methods, item-pair events mark the finished item done and advance, and the
 * final event stops playback and shows the overview. Done state spreads across chains of linked
 * activities, both in the playlist items and through the activity info interactor. view must be
 * set before any callback runs, and most public entry points return early until playlist is
 * assigned.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import com.belvevia.certificatetransparency.zipAll
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylist
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController
import android.util.Pair
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * All collaborators arrive by field injection, so none of them may be touched before injection has
 * run.
 */
class ActivityPlayerControlsPresenter @Inject constructor()
    : Presenter() {

    /**
     * Receives everything the presenter renders; it is called from bus callbacks and entry points
     * with no checks, so it must be assigned first.
     */
    interface View {

        fun showPlaylistItem(item: ActivityPlaylistItem)
        fun showPlaylistWithItem(activityInfo: List<ActivityInfo>, item: ActivityPlaylistItem)
        fun showRestItem(restPlaylistItem: ActivityRestPlaylistItem)
        fun showTimerProgress(seconds: Float, totalSeconds: Int)
        fun hideRestTimer()
        fun showCurrentIndex(index: Int)
        fun setControlsEnabled(enabled: Boolean)
        fun showCardioDetails(duration: Duration, speed: Velocity, showAdvanced: Boolean)
        fun showStrengthSetInfo(setNumber: Int, setCount: Int, set: StrengthSet, showRepsHint: Boolean)
        fun showItemTransition(activityPlaylistItem: ActivityPlaylistItem, item: ActivityPlaylistItem, currentItem: Int)
        fun showPlaylistOverview(activityInfo: List<ActivityInfo>)
        fun onPlaybackStopped()
        fun showProgress(progressText: String, percent: Float)
        fun onPlaybackStarted()
        fun onPlaylistEmpty()
        fun showActivityItem(currentItem: ActivityPlaylistItem)
        fun onItemCompleted()
    }

    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var viewBus: ActivityPlayerViewBus
    @Inject lateinit var playerBus: ActivityPlayerBus
    @Inject lateinit var playlistFactory: ActivityPlaylistFactory
    @Inject lateinit var activityPlayerController: ActivityPlayerController
    @Inject lateinit var retrieveInteractor: ActivityPlayerRetrieveInteractor

    lateinit var view: View
    /**
     * Holds the bus subscriptions and pending mark-as-done results; onPause clears it, which
     * unsubscribes them but leaves it usable for the next onResume.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Set when playback starts in resumeAtActivity; trackPause reports the seconds elapsed since
     * then.
     */
    private var startTimeMillis: Long = 0L
    /**
     * When true, resumeAtActivity skips a matching rest item and resumes the activity item itself;
     * every resume resets it to false.
     */
    var wasPaused = false
    /**
     * While true, resumeAtActivity acts as a pause instead of a start; stopPlayback hides the rest
     * timer and clears it.
     */
    var restTimerActive = false
    /**
     * Activities in playlist order; changeDoneState walks it to find linked neighbours, and the
     * analytics and transition indexes come from it.
     */
    var activityInfos = mutableListOf<ActivityInfo>()
    lateinit var playlist: ActivityPlaylist

    /**
     * Emits true only after changeDoneState has finished for a due item, otherwise false. A cardio
     * item is due when its activity is planned no later than today and not yet done. A strength
     * item must also be on its last set and not linked to the next activity, e.g. setIndex 3 of 4
     * sets qualifies and setIndex 2 does not. Rest items never qualify.
     */
    private fun markAsDone(item: ActivityPlaylistItem): Single<Boolean> {
        val activityInfo = item.activityInfo
        // Anything planned for today or earlier counts; the !! calls throw if the activity or its
        // plannedFor is missing.
        var shouldMarkAsDone = activityInfo.activity!!.plannedFor!!.isBefore(Timestamp.now().endOfDay()) && !activityInfo.activity!!.isDone
        if (item is StrengthActivityPlaylistItem) {
            // An activity linked to the next one is not marked on its own; marking waits for the
            // chain's last activity, and changeDoneState then marks the whole chain backwards.
            shouldMarkAsDone = shouldMarkAsDone && !activityInfo.activity!!.linkedToNextInOrder && item.setIndex == activityInfo.activity!!.sets.size-1
        } else if (item !is CardioActivityPlaylistItem) {
            shouldMarkAsDone = false
        }

        return if (shouldMarkAsDone) {
            changeDoneState(
                    item.activityInfo.activity!!.localId!!,
                    true
            )
                    .map { true }
        } else {
            Single.just(false)
        }
    }

    /**
     * Pushes the elapsed share of the current set as 0–100. For a reps set with 12 reps and 3
     * left, that gives 1 - 3/12 = 75%.
     */
    private fun updateStrengthProgress(item: StrengthActivityPlaylistItem) {
        val activity = item.activityInfo.activity!!
        val set = activity.sets[item.setIndex]
        val maxAmount = set.amount
        val remainingAmount = item.remainingReps
        var percent: Float
        var text: String
        val isSecondsBased = set.type == SetType.SECONDS

        if (isSecondsBased) {
            val duration = Duration(remainingAmount.toLong(), TimeUnit.SECONDS)
            text = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL_SHORT)
            // At the full amount this stays 0; the formula below would give 1 - 29/30 ≈ 3.3% for a
            // 30-second set before any tick.
            if (remainingAmount == maxAmount) {
                percent = 0f
            } else {
                // Subtracting one before dividing makes the last second read 100%: with 30 seconds
                // and 10 left, 1 - 9/30 = 70%, and with 1 left, 100%.
                percent = 1 - Math.max(0f, remainingAmount - 1f) / maxAmount.toFloat()
                percent *= 100f
            }

        } else {
            text = remainingAmount.toString()
            percent = 1 - (remainingAmount.toFloat() / maxAmount)
            percent *= 100f
        }

        view.showProgress(text, percent)
    }

    /**
     * Unlike the strength and cardio versions, this percent is the remaining share. With 60
     * initial seconds and 30 left it is 29/60 ≈ 48.3%; at 1 or 0 seconds left it is 0%.
     */
    private fun updateRestProgress(item: ActivityRestPlaylistItem) {
        val maxSeconds = item.initialSeconds
        val remainingSeconds = item.remainingSeconds
        val duration = Duration(remainingSeconds.toLong(), TimeUnit.SECONDS)
        val text = durationFormatter.format(duration, DurationFormatter.DurationFormat.TECHNICAL_SHORT)
        val percent = (Math.max(0, remainingSeconds - 1) / maxSeconds.toFloat()) * 100

        view.showProgress(text, percent)
    }

    /**
     * Elapsed share of the cardio duration. For 600 seconds with all of it left it is 1 - 599/600
     * ≈ 0.17%; with 1 second left it is 100%.
     */
    private fun updateCardioProgress(item: CardioActivityPlaylistItem) {
        val activity = item.activityInfo.activity!!
        val maxSeconds = activity.duration.totalSeconds
        val remainingSeconds = item.remainingDuration.totalSeconds
        val text = durationFormatter.format(item.remainingDuration, DurationFormatter.DurationFormat.TECHNICAL_SHORT)
        val percent = (1 - Math.max(0, remainingSeconds - 1) / maxSeconds.toFloat()) * 100

        view.showProgress(text, percent)
    }

    /**
     * Starts playback at the given activity; it does nothing until a playlist exists. While the
     * rest timer runs, it records a pause and stops instead. Otherwise it positions the playlist,
     * shows the item's details, records the start time, sends start analytics and tells the view.
     */
    fun resumeAtActivity(startAtActivityId: Long) {
        if (!this::playlist.isInitialized) {
            return
        }

        if (!restTimerActive) {
            // The audio player is reset before repositioning; stopPlayback releases it.
            activityPlayerController.audioPlayer.reset()
            val resume = !wasPaused
            wasPaused = false

            // Try finding the first unfinished item with a matching ID, matching the rest item's previous id as well...
            var i = 0
            var found = false
            // forEachIndexed cannot break, so the found flag makes every later element return at
            // once and keeps the first match.
            playlist.items.forEachIndexed { index, activityPlaylistItem ->
                if (found) {
                    return@forEachIndexed
                }
                // A rest item belongs to the activity before it, so it matches by its previous
                // item's id.
                val matchId = if (activityPlaylistItem is ActivityRestPlaylistItem) {
                    activityPlaylistItem.previous.activityInfo.activity!!.localId
                } else {
                    activityPlaylistItem.activityInfo.activity!!.localId
                }

                if (matchId == startAtActivityId) {
                    // If the activity was paused, the rest item is skipped and the activity directly before
                    // the rest item is resumed.
                    if (activityPlaylistItem is ActivityRestPlaylistItem) {
                        // A rest item is picked only when not resuming after a pause, so a paused
                        // resume lands on the activity item instead.
                        if (resume && !activityPlaylistItem.isFinished) {
                            i = index
                            found = true
                        }
                    } else if (!activityPlaylistItem.isFinished) {
                        i = index
                        found = true
                    }
                }
            }

            // If not successful, try finding any item for the corresponding activity ID
            if (found) {
                // When the index moves off a rest item, that item's countdown goes back to
                // initialSeconds, so returning to it later restarts the full rest.
                if (playlist.index != i) {
                    val currentItem = playlist.currentItem()
                    if (currentItem is ActivityRestPlaylistItem) {
                        currentItem.remainingSeconds = currentItem.initialSeconds
                    }
                }
                playlist.index = i
            } else {
                // Mark the playlist items belonging to the activity ID as not finished, then seek to that activity.
                playlist.items.forEach {
                    var doMark = false
                    if (it is ActivityRestPlaylistItem) {
                        if (it.previous.activityInfo.activity!!.localId == startAtActivityId) {
                            doMark = true
                        }
                    } else if (it.activityInfo.activity!!.localId == startAtActivityId) {
                        doMark = true
                    }

                    if (doMark) {
                        it.setFinished(false)
                    }
                }

                playlist.seekToActivity(startAtActivityId, 0)
            }
        } else {
            // A resume while resting is reported as a pause with method "video".
            trackPause("video")
            stopPlayback()
            return
        }

        showItemDetails(playlist.currentItem())
        startTimeMillis = System.currentTimeMillis()

        // The SOURCE parameter is the activity's position in activityInfos; an unknown id gives
        // -1, which is clamped to 0.
        val currentIndex = activityInfos.indexOfFirst { it.activity!!.localId == startAtActivityId }
        val source = Math.max(0, currentIndex)
        val analyticsParameters = AnalyticsParameterBuilder()
        analyticsParameters.addParameter(AnalyticsParameterEvent.SOURCE, source.toString())
        analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_PLAYER_START, analyticsParameters)
        analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_PLAYER)
        view.onPlaybackStarted()
    }

    private fun trackPause(method: String) {
        val now = System.currentTimeMillis()
        // The elapsed time is rounded to whole seconds, e.g. 1,499 ms gives 1 and 1,500 ms gives
        // 2.
        val durationSeconds = ((now - startTimeMillis) / 1000f).roundToInt()
        val analyticsParameters = AnalyticsParameterBuilder()
        analyticsParameters.addParameter(AnalyticsParameterEvent.DURATION, durationSeconds.toString())
        analyticsParameters.addParameter(AnalyticsParameterEvent.METHOD, method)
        analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_PLAYER_PAUSE, analyticsParameters)
    }

    /**
     * For a rest item it shows the details of the upcoming item, recursing through item.next.
     * Other item types show nothing.
     */
    private fun showItemDetails(item: ActivityPlaylistItem) {
        val activityInfo = item.activityInfo
        if (item is CardioActivityPlaylistItem) {
            view.showCardioDetails(activityInfo.activity!!.duration, activityInfo.activity!!.speed, activityInfo.settings.showsAdvanced)
        } else if (item is StrengthActivityPlaylistItem) {
            val setIndex = item.setIndex
            val setCount = activityInfo.activity!!.sets.size
            val set = activityInfo.activity!!.getSet(setIndex)!!

            // setIndex is zero-based, so the first of three sets shows as set 1 of 3.
            view.showStrengthSetInfo(setIndex + 1, setCount, set, activityInfo.settings.showsRepsHint)
        } else if (item is ActivityRestPlaylistItem) {
            showItemDetails(item.next)
        }
    }

    /**
     * Renders the current item. A rest item goes to showRestItem; any other item goes to
     * showActivityItem, preceded by onItemCompleted when it is already completed. Its progress is
     * then refreshed.
     */
    private fun showCurrentItem() {
        val item = playlist.currentItem()
        if (item is ActivityRestPlaylistItem) {
            view.showRestItem(item)
        } else {
            if (item.activityInfo.isCompleted) {
                view.onItemCompleted()
            }
            view.showActivityItem(item)
        }
        updateItemProgress(item)
    }

    private fun updateItemProgress(item: ActivityPlaylistItem) {
        // Since && binds tighter than ||, pro is required only when the item asks for it and the
        // user lacks it.
        val hide = !item.activityInfo.settings.isEnabled
                || item.activityInfo.settings.requiresPro && !userDetails.isProUser
                || item is ActivityRestPlaylistItem

        if (hide) {
            // For these items no progress is pushed, and the controller is told to play.
            activityPlayerController.play()
        } else {
            when (item) {
                is ActivityRestPlaylistItem -> updateRestProgress(item)
                is StrengthActivityPlaylistItem -> updateStrengthProgress(item)
                is CardioActivityPlaylistItem -> updateCardioProgress(item)
            }
        }
    }

    /**
     * Stops the controller and releases its audio player; the rest timer is hidden only when it
     * was active.
     */
    fun stopPlayback() {
        activityPlayerController.stop()
        activityPlayerController.audioPlayer.release()
        view.onPlaybackStopped()
        if (restTimerActive) {
            view.hideRestTimer()
            restTimerActive = false
        }
    }

    /**
     * Sets done state for the activity and its linked chain, in both the playlist items and
     * storage. Example, with activityInfos A, B, C, D where A and B are linked to the next and C
     * is not: the target B collects B and C going forward and A going backward. Their playlist
     * items, and rest items following them, get the state. Each activity then has its calories
     * updated, or is marked undone and saved, and the Singles are combined into one list of
     * results.
     */
    fun changeDoneState(activityLocalId: Long, state: Boolean): Single<List<Int>> {
        val activityInfosToDoneUpdate = mutableListOf<ActivityInfo>()

        // Collect the selected activity together with the activities linked to it.
        var indexOfSelectedAcitityInfo = 0
        for (it in activityInfos) {
            if (it.activity!!.localId == activityLocalId) {
                activityInfosToDoneUpdate.add(it)
                indexOfSelectedAcitityInfo = activityInfos.indexOf(it)
                if (it.activity!!.linkedToNextInOrder) {
                    continue
                } else {
                    break
                }

            }
            // Entered only after the target has been added, so this collects the followers while
            // each stays linked to the next.
            if (activityInfosToDoneUpdate.isNotEmpty()) {
                activityInfosToDoneUpdate.add(it)
                if (it.activity!!.linkedToNextInOrder) {
                    continue
                } else {
                    break
                }
            }
        }

        if (indexOfSelectedAcitityInfo > 0) {
            var i = indexOfSelectedAcitityInfo
            // The pre-decrement starts at the element just before the target and stops at the
            // first one not linked to the next.
            while (--i >= 0) {
                val currentActivityInfo = activityInfos[i]
                if (currentActivityInfo.activity!!.linkedToNextInOrder) {
                    activityInfosToDoneUpdate.add(currentActivityInfo)
                } else {
                    break
                }
            }
        }

        val ids = ArrayList<Long>()
        for (activityInfo in activityInfosToDoneUpdate) {
            // Activities without a localId are left out of the playlist update, though their save
            // or calorie update still runs.
            activityInfo.activity!!.localId?.let {
                ids.add(it)
            }
        }

        playlist.items.forEach {
            // A rest item takes its previous activity's id, matching how resumeAtActivity assigns
            // rest items.
            var id = it.activityInfo.activity!!.localId!!
            if (it is ActivityRestPlaylistItem) {
                id = it.previous.activityInfo.activity!!.localId!!
            }
            if (ids.contains(id)) {
                it.setFinished(state)
            }
        }

        val activityInfosObservableList = mutableListOf<Single<Int>>()
        activityInfosToDoneUpdate.forEach {
            if (state) {
                activityInfosObservableList.add(activityInfoInteractor.updateActivityCalories(it))
            } else {
                // markUndone changes the activity before saveActivity builds the Single that
                // stores it.
                activityInfosObservableList.add(activityInfoInteractor.run {
                    it.activity!!.markUndone()
                    saveActivity(it)
                })
            }
        }

        return zipAll(activityInfosObservableList)
    }

    /** Moves the playlist to the activity and shows its details; a running player is stopped first. */
    fun jumpToActivity(activityLocalId: Long) {
        if (!this::playlist.isInitialized) return
        // activityCountDownCompleted ignores calls while playing, so stopping first lets the jump
        // go through.
        if (activityPlayerController.playing) stopPlayback()
        activityCountDownCompleted(activityLocalId)
    }

    /** Moves a player that is not playing to the activity (its first set) and shows its details. */
    fun activityCountDownCompleted(activityLocalId: Long) {
        if (!this::playlist.isInitialized || activityPlayerController.playing) return
        // The seek happens only when the current item belongs to another activity, so a later set
        // of the same activity keeps its position.
        if (playlist.currentItem().activityInfo.activity?.localId != activityLocalId) playlist.seekToActivity(activityLocalId, 0)
        showItemDetails(playlist.currentItem())
    }

    /** Follows the players' ticks and the playlist's transitions while the screen is shown. */
    fun onResume() {
        // Each call adds five subscriptions; onPause must run in between, or every event would be
        // handled twice.
        subscriptions.add(playerBus.subscribe(ActivityPlayerBus.cardioActivitySubject, Action1<CardioActivityPlaylistItem> { updateCardioProgress(it) }))
        subscriptions.add(playerBus.subscribe(ActivityPlayerBus.strengthActivitySubject, Action1<StrengthActivityPlaylistItem> { updateStrengthProgress(it) }))
        subscriptions.add(playerBus.subscribe(ActivityPlayerBus.restActivitySubject, Action1<ActivityRestPlaylistItem> { updateRestProgress(it) }))
        // The pair carries the finished item first and the next item second.
        subscriptions.add(playerBus.subscribe(ActivityPlayerBus.activityPairSubject, Action1<Pair<ActivityPlaylistItem, ActivityPlaylistItem>> { onItemChanged(it.first, it.second) }))
        subscriptions.add(playerBus.subscribe(ActivityPlayerBus.voidSubject, Action1<Any?> { onPlaylistFinished() }))
    }

    fun onPause() {
        // This also drops pending mark-as-done subscriptions, so their results no longer reach the
        // view.
        subscriptions.clear()
    }

    /** The finished item is marked done when due, the view shows the next one and it starts playing. */
    private fun onItemChanged(previous: ActivityPlaylistItem, next: ActivityPlaylistItem) {
        // The view hears only about items actually marked done; errors are logged and the
        // transition still proceeds.
        subscriptions.add(markAsDone(previous).subscribe({ done -> if (done) view.onItemCompleted() }, { Logger.recordException(it) }))
        // An unknown activity gives -1, which is clamped to index 0.
        val nextIndex = Math.max(0, activityInfos.indexOfFirst { it.activity!!.localId == next.activityInfo.activity!!.localId })
        view.showItemTransition(previous, next, nextIndex)
        activityPlayerController.play()
    }

    /** After the last item: it is marked done when due, playback stops and the overview is shown. */
    private fun onPlaylistFinished() {
        stopPlayback()
        // The overview is shown whether marking succeeds or fails; playback has already stopped.
        subscriptions.add(markAsDone(playlist.currentItem()).subscribe({ view.showPlaylistOverview(activityInfos) }, {
            Logger.recordException(it)
            view.showPlaylistOverview(activityInfos)
        }))
    }

    companion object
}
