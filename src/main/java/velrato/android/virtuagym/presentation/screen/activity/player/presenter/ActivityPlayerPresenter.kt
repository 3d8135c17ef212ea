/*
 * Drives the activity player screen around a shared ActivityPlayerControlsPresenter, whose
 * activity infos, playlist and controller this class reads and replaces. start loads the flow's
 * activities, builds the playlist at the start page and may auto-play. Playing always begins with
 * a three-second countdown coroutine tracked in countdownJob, which a second tap cancels. While
 * the player is idle, swiping pages moves the playlist and edits rebuild it; while it is playing,
 * both leave the playlist alone. The nested View maps the playback presenter's reports onto the
 * screen's own calls.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityplayeritem.ActivityPlayerItem
import velrato.android.common.data.rxjava.LogSubscriber
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity.ActivityPlayerFlowConfig
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Activity player screen: loads the activities of the flow into a playlist, runs the countdown
 * before playing, and keeps the selected page's activity (title, instructions, done state) in sync.
 * The playback itself is run by [playerPresenter].
 */
class ActivityPlayerPresenter @Inject constructor() : Presenter() {

    /** The player screen; it also shows what the playback presenter reports. */
    interface View : ActivityPlayerControlsPresenter.View {
        /**
         * Called when the countdown is cancelled or playback is paused, so the screen leaves its
         * countdown state.
         */
        fun onCountdownFinished()
        fun setTitle(title: String)
        fun showInstructionsItem()
        fun hideInstructionsItem()
        fun setCurrentPage(index: Int)
        fun getPlayerItems(): List<ActivityPlayerItem>
        fun openInstructions(activityDefinition: ActivityDefinition)
        fun showBecomeProMessage(messageId: Int)
        fun setupTimeline(timelineActivities: List<ActivityInfo>, current: ActivityPlaylistItem)
        fun startCountdown(countdownTime: Int)
        fun stopCountdown()
        fun scrollPageToTopDelayed()
        fun updateTimelineSelection(current: ActivityPlaylistItem)
        fun showUpcomingSet(currentSetIndex: Int, setCount: Int, upcomingSet: StrengthSet, usesWeights: Boolean)
        fun showRemainingValue(remainingValueText: String, progressValue: Float)
        fun animateRemainingProgressTo(progressValue: Float, progressStyle: Int)
        fun showDoneCheckmark()
        fun showTrainingSummary(activityInfos: List<ActivityInfo>)
        fun setDone(done: Boolean)
        fun showDoneAnimation(done: Boolean, onAnimationEnd: () -> Unit)
        fun hideCheckmark()
        fun showPlayingItem(currentPlaylistItem: ActivityPlaylistItem)
        fun getFlowConfig(): ActivityPlayerFlowConfig
        fun shouldAutoPlay(): Boolean
        fun onPlaylistItemChanged(previous: ActivityPlaylistItem, next: ActivityPlaylistItem, nextIndex: Int)
        fun restartVideo()
        fun goToNextPage()
        fun showDurationAndVelocity(duration: Duration, velocity: Velocity, showVelocity: Boolean)
        fun showCountdownLayout()

        // What the playback presenter reports, shown with the player screen's own calls.
        override fun showPlaylistItem(item: ActivityPlaylistItem) = showPlayingItem(item)
        override fun showPlaylistWithItem(activityInfo: List<ActivityInfo>, item: ActivityPlaylistItem) = setupTimeline(activityInfo, item)
        /**
         * The text is the rounded seconds, and the progress is the elapsed share. For example,
         * 14.6 seconds of 60 gives "15" and 100 - 24.33 = 75.67. A total of 0 or less gives 100.
         */
        override fun showTimerProgress(seconds: Float, totalSeconds: Int) =
            showRemainingValue(seconds.roundToInt().toString(), if (totalSeconds > 0) 100 - seconds / totalSeconds * 100 else 100f)
        override fun hideRestTimer() = stopCountdown()
        override fun showCurrentIndex(index: Int) = setCurrentPage(index)
        /**
         * Does nothing, like the other empty reports below: the screen ignores these calls.
         */
        override fun setControlsEnabled(enabled: Boolean) {}
        /**
         * The advanced flag decides whether the velocity is shown.
         */
        override fun showCardioDetails(duration: Duration, speed: Velocity, showAdvanced: Boolean) = showDurationAndVelocity(duration, speed, showAdvanced)
        /**
         * Weights count as used only when the set's weight is above zero. The reps hint flag is
         * dropped.
         */
        override fun showStrengthSetInfo(setNumber: Int, setCount: Int, set: StrengthSet, showRepsHint: Boolean) =
            showUpcomingSet(setNumber, setCount, set, set.weight.value > 0f)
        override fun showItemTransition(activityPlaylistItem: ActivityPlaylistItem, item: ActivityPlaylistItem, currentItem: Int) =
            onPlaylistItemChanged(activityPlaylistItem, item, currentItem)
        override fun showPlaylistOverview(activityInfo: List<ActivityInfo>) = showTrainingSummary(activityInfo)
        override fun onPlaybackStopped() {}
        override fun showProgress(progressText: String, percent: Float) = showRemainingValue(progressText, percent)
        override fun onPlaybackStarted() {}
        override fun onPlaylistEmpty() {}
        override fun showActivityItem(currentItem: ActivityPlaylistItem) = showPlayingItem(currentItem)
        override fun onItemCompleted() = showDoneCheckmark()
    }

    /**
     * Field-injected. Its playlist, controller and activityInfos are the shared playback state
     * that this class reads and assigns.
     */
    @Inject lateinit var playerPresenter: ActivityPlayerControlsPresenter
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View
    /**
     * Replaced by onActivityEditableDataChanged. Some methods check isInitialized before reading
     * it; updateDoneState does not.
     */
    lateinit var selectedActivityEditableData: ActivityEditableData
    /**
     * Read unchecked by onInstructionsItemClicked, so it must be assigned before that runs.
     */
    lateinit var selectedActivityDefinition: ActivityDefinition

    /**
     * Non-null only while a countdown is pending. It is cleared when the delay ends, when a tap
     * cancels it, and by resetPlayer.
     */
    private var countdownJob: Job? = null
    /**
     * False until start has stored infos, and start clears them again when the playlist turns out
     * empty.
     */
    private val playlistReady: Boolean
        get() = playerPresenter.activityInfos.isNotEmpty()
    /**
     * Checks readiness first, so the controller is asked only once a playlist exists.
     */
    private val playing: Boolean
        get() = playlistReady && playerPresenter.activityPlayerController.playing

    /** Loads the activities of the flow, builds the playlist at the start page and shows the timeline. */
    fun start() {
        // Player items without a local id are skipped.
        val ids = view.getPlayerItems().mapNotNull { it.localId }
        presenterScope.launch {
            try {
                val activityInfos = playerPresenter.retrieveInteractor.findActivityInfos(ids).await()
                // No stored activities leaves the player unready.
                if (activityInfos.isEmpty()) return@launch
                // Each info needs pro exactly when its definition is pro only.
                activityInfos.forEach { it.settings.requiresPro = it.definition.isProOnly }
                playerPresenter.activityInfos = activityInfos.toMutableList()
                // activityInfos must be set first, because buildPlaylist passes them to the
                // playlist factory.
                buildPlaylist()
                // Nothing to play (no sets at all): the player stays idle.
                if (playerPresenter.playlist.items.isEmpty()) {
                    // Clearing the infos makes playlistReady false, so later taps, swipes and
                    // edits are ignored.
                    playerPresenter.activityInfos = mutableListOf()
                    return@launch
                }
                view.setupTimeline(activityInfos, playerPresenter.playlist.currentItem())
                // Auto play goes through the same countdown as a tap.
                if (view.shouldAutoPlay()) switchPlayingState()
            } catch (e: Exception) {
                // Failures are only logged, and the player stays unready.
                Logger.recordException(e)
            }
        }
    }

    private fun buildPlaylist() {
        // Each rebuild is handed to both the controls presenter and the controller, so in this
        // class they always point at the same playlist.
        val playlist = playerPresenter.playlistFactory.create(playerPresenter.activityInfos)
        playerPresenter.playlist = playlist
        playerPresenter.activityPlayerController.playlist = playlist
        // Seeks only when startIndex is within the items and that item has a local id. For
        // example, startIndex 2 of 5 items seeks to item 2's activity; startIndex 7 leaves the
        // playlist where the factory put it.
        view.getPlayerItems().getOrNull(view.getFlowConfig().startIndex)?.localId?.let { playlist.seekToActivity(it, 0) }
    }

    fun resume() {
        // Before the playlist exists there is nothing to select.
        if (playlistReady) view.updateTimelineSelection(playerPresenter.playlist.currentItem())
    }

    fun onPageSelectedFromViewPager(position: Int) {
        // Positions outside the items, or items without a local id, are ignored.
        val localId = view.getPlayerItems().getOrNull(position)?.localId ?: return
        // The playlist follows swipes only when idle: no playback and no countdown pending.
        if (playlistReady && !playing && countdownJob == null) {
            // Moves the playlist to the swiped page's activity.
            playerPresenter.activityCountDownCompleted(localId)
            view.updateTimelineSelection(playerPresenter.playlist.currentItem())
        }
    }

    /** Starts (after the countdown) or pauses the playback; a tap during the countdown cancels it. */
    fun switchPlayingState() {
        if (!playlistReady) return
        // The order matters: a pending countdown is checked before playing, so a tap during the
        // countdown cancels it rather than starting it again.
        when {
            countdownJob != null -> {
                // Cancelled before the delay ends, so playback never starts.
                countdownJob?.cancel()
                countdownJob = null
                view.stopCountdown()
                view.onCountdownFinished()
            }
            playing -> {
                // Marks the stop as a pause on the controls presenter before stopping.
                playerPresenter.wasPaused = true
                playerPresenter.stopPlayback()
                view.onCountdownFinished()
            }
            else -> startAfterCountdown()
        }
    }

    private fun startAfterCountdown() {
        view.scrollPageToTopDelayed()
        view.showCountdownLayout()
        // The countdown shown matches the delay below.
        view.startCountdown(COUNTDOWN_SECONDS)
        countdownJob = presenterScope.launch {
            // 3 × 1000 = 3000 ms.
            delay(COUNTDOWN_SECONDS * 1000L)
            // Cleared before resuming, so page changes and taps no longer see a countdown.
            countdownJob = null
            val playlist = playerPresenter.playlist
            // Prefers the selected page's activity. Otherwise it falls back to the current item's
            // activity, and the !! there throws if that item has no activity or local id.
            val localId = if (this@ActivityPlayerPresenter::selectedActivityEditableData.isInitialized) {
                selectedActivityEditableData.activity.activityLocalId
            } else null
            playerPresenter.resumeAtActivity(localId ?: playlist.currentItem().activityInfo.activity!!.localId!!)
            val item = playlist.currentItem()
            // Rest items use the view's rest display; every other item is shown as playing.
            if (item is ActivityRestPlaylistItem) view.showRestItem(item) else view.showPlayingItem(item)
            view.updateTimelineSelection(item)
            // Play starts only after the view has been updated to the resumed item.
            playerPresenter.activityPlayerController.play()
        }
    }

    /** Starts the next item of the playlist. */
    fun playNextItem() {
        // Ignored until the playlist is ready.
        if (playlistReady) playerPresenter.activityPlayerController.playNext()
    }

    fun onInstructionsItemClicked() {
        // Pro-only instructions are offered to pro users alone; others get the become-pro message.
        if (selectedActivityDefinition.isProOnly && !userDetails.isProUser) {
            view.showBecomeProMessage(BecomeProMessageType.ACTIVITY_INSTRUCTIONS.translation)
        } else {
            view.openInstructions(selectedActivityDefinition)
        }
    }

    fun onProOverlayButtonClicked() {
        view.showBecomeProMessage(BecomeProMessageType.ACTIVITY_ANIMATION.translation)
    }

    fun onTimelineDoneClicked() {
        // Ignored before any data is selected, or in read-only flows. It only asks the view to
        // show the flipped state.
        if (this::selectedActivityEditableData.isInitialized && !selectedActivityEditableData.flowConfig.readOnly) {
            view.setDone(!selectedActivityEditableData.isDone)
        }
    }

    /** Shows the selected activity's done state; when animated it is also saved (with linked activities). */
    fun updateDoneState(animate: Boolean = false) {
        val data = selectedActivityEditableData
        // Read-only flows show no checkmark at all.
        if (data.flowConfig.readOnly) return view.hideCheckmark()
        val localId = data.activity.activityLocalId
        // Saves only on animated updates, with a ready playlist and a local id. The save result is
        // only logged.
        if (animate && playlistReady && localId != null) {
            playerPresenter.changeDoneState(localId, data.isDone).subscribe(LogSubscriber<List<Int>>())
        }
        when {
            // Done and animated plays the animation, then shows the checkmark. Done and not
            // animated shows the checkmark directly. Not done plays the undo animation either way.
            data.isDone && animate -> view.showDoneAnimation(true) { view.showDoneCheckmark() }
            data.isDone -> view.showDoneCheckmark()
            else -> view.showDoneAnimation(false) {}
        }
    }

    /** The editor changed the selected activity: its values go into the played activity, which is saved. */
    fun onActivityEditableDataChanged(data: ActivityEditableData) {
        selectedActivityEditableData = data
        // Only the played activity with the same local id is updated. With no match, just the
        // selected data changes.
        val activityInfo = playerPresenter.activityInfos.firstOrNull { it.activity?.localId == data.activity.activityLocalId } ?: return
        // The editor's sets, set type, duration, distance, speed, rest and note are copied onto
        // that activity.
        activityInfo.activity!!.apply {
            updateSets(data.sets)
            updateSetType(data.setType)
            updateDuration(data.duration)
            updateDistance(data.distance)
            updateSpeed(data.speed)
            restPeriodAfterExercise = data.restPeriodAfterExercise
            personalNote = data.personalNote
        }
        // The save result is only logged.
        playerPresenter.activityInfoInteractor.saveActivity(activityInfo).subscribe(LogSubscriber<Int>())
        // While playing, the running playlist is kept. Otherwise it is rebuilt from the updated
        // infos and moved to this activity.
        if (!playing) {
            buildPlaylist()
            playerPresenter.activityCountDownCompleted(activityInfo.activity!!.localId!!)
        }
    }

    /** A page was loaded for the selected activity: a countdown that has not finished yet is dropped. */
    fun resetPlayer() {
        // A running playback keeps going.
        if (playing) return
        countdownJob?.cancel()
        countdownJob = null
    }

    fun onSelectedActivityDataLoaded() {
        if (playlistReady) view.updateTimelineSelection(playerPresenter.playlist.currentItem())
    }

    companion object {
        /**
         * Used both for the countdown the view shows and for the delay before play starts.
         */
        private const val COUNTDOWN_SECONDS = 3
    }
}
