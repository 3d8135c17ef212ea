/*
 * Shows one page of the activity player and implements the presenter's View interface. The
 * fragment reads an activity's local id, its definition's remote id and a flow config from its
 * arguments, and the injected presenter loads the data. The presenter then drives the screen
 * through View calls: difficulty, cardio or strength data, history, notes, equipment, muscle
 * groups, video and a pro-only overlay. Most user taps go back to the presenter as openEditor
 * calls, and the presenter answers with startEditor; onActivityResult handles request code 29 by
 * storing the returned data and refreshing. The host is reached by casting activity to
 * ActivityPlayerActivity, so the fragment works only inside that activity.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.playActivityInfo
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.setDebouncedOnClickListener
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.DISTANCE
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.DURATION
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.REST
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.SET
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.SPEED
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_activity_player_page.*
import javax.inject.Inject
import kotlin.math.max

/**
 * The no-argument constructor lets the framework recreate the fragment, and because newInstance
 * puts all inputs in the arguments bundle, a recreated fragment reads the same ids.
 */
class ActivityPlayerPageFragment() : Fragment(), ActivityPlayerPagePresenter.View {

    @Inject lateinit var presenter: ActivityPlayerPagePresenter

    /**
     * The scroll view's touch listener returns this value, so true consumes every touch and the
     * user cannot scroll. scrollToTop sets it, and enableScrolling clears it.
     */
    var scrollLocked = false

    override val activityLocalId by lazy {
        // Lazy and force-unwrapped, so reading it on a fragment built without arguments throws. A
        // value of -1L means newInstance was given a null local id.
        arguments!!.getLong("extra_activity_local_id", -1L)
    }

    override val activityDefinitionRemoteId by lazy {
        arguments!!.getLong("extra_activity_definition_remote_id", -1L)
    }

    override val flowConfig by lazy {
        // A missing or differently typed extra makes this cast throw when the property is first
        // read.
        arguments!!.getSerializable("extra_activity_flow_config") as ActivityFlowConfig
    }

    @Inject lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var navigator: Navigator

    companion object {
        /**
         * A null localId is stored as -1L, because a Bundle long cannot hold null.
         */
        fun newInstance(localId: Long?, definitionRemoteId: Long, flowConfig: ActivityFlowConfig) = ActivityPlayerPageFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_activity_local_id", localId ?: -1L)
                putLong("extra_activity_definition_remote_id", definitionRemoteId)
                putSerializable("extra_activity_flow_config", flowConfig)
            }
        }
    }

    fun enableScrolling() {
        scrollLocked = false
    }

    /** Grows the sparkles around the done checkmark and fades them out, then runs onAnimationEnd. */
    fun animateSparkles(onAnimationEnd: () -> Unit) {
        // Scales the sparkles from their current size up to 1 while fading them to transparent.
        // The animation waits 400 ms and then runs for 600 ms, so onAnimationEnd is called about
        // one second after this call.
        requireView().findViewById<View>(R.id.sparkles).animate()
                .scaleX(1f).scaleY(1f).alpha(0f)
                .setStartDelay(400)
                .setDuration(600)
                .withEndAction { onAnimationEnd() }
                .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, which uses the injected presenter and equipmentAdapter.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_activity_player_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true from an OnTouchListener consumes the event, so scrolling follows
        // scrollLocked.
        scroll_view.setOnTouchListener { _, _ -> scrollLocked }

        video.isInPlayer = true

        // The equipment list shows two items per row.
        equipment_list.layoutManager = GridLayoutManager(activity, 2)
        equipment_list.adapter = equipmentAdapter

        initAddNoteClickListener()
        initProOverlayButtonClickListener()
        // The toolbar holder lives in the host activity's layout, so this cast throws if the
        // fragment is hosted by another activity.
        scroll_view.elevateToolbarOnScroll((activity as ActivityPlayerActivity).findViewById<ConstraintLayout>(R.id.toolbar_holder))

        // The view is attached before loadData, so View callbacks made while data loads have a
        // target.
        presenter.view = this
        setupVideoClickOverlay()
        presenter.loadData()
    }

    private fun initAddNoteClickListener() {
        add_note_container.setOnClickListener {
            // An empty or missing personal note opens the personal-note editor; any other text
            // opens the workout-note editor. For example, personalNote "" leads to PERSONAL_NOTE.
            when (presenter.personalNote) {
                null, "" -> presenter.openEditor(PERSONAL_NOTE)
                else -> presenter.openEditor(WORKOUT_NOTE)
            }
        }
    }

    private fun initProOverlayButtonClickListener() {
        // Swallows clicks on the overlay itself
        pro_only_overlay.setOnClick { }
        // This button goes to the host activity's presenter, not to this page's presenter.
        pro_only_overlay_button.setOnClick {
            (activity as ActivityPlayerActivity).presenter.onProOverlayButtonClicked()
        }
    }

    override fun setDifficulty(difficulty: Difficulty) {
        level_value.setText(resources.getText(difficulty.titleResId))
    }

    override fun showCardioDataCollection(data: ActivityEditableData) {
        cardio_data_collection.visible()
        // The bind is deferred to a later main-thread message. By then the fragment's view may be
        // destroyed, in which case the synthetic lookup gives null and the safe call skips the
        // bind.
        cardio_data_collection.post {
            cardio_data_collection?.bind(data, object : CardioDataCollectionView.Listener {
                override fun onDistanceClicked() {
                    presenter.openEditor(DISTANCE)
                }

                override fun onSpeedClicked() {
                    presenter.openEditor(SPEED)
                }

                override fun onDurationClicked() {
                    presenter.openEditor(DURATION)
                }

                override fun onRestClicked() {
                    presenter.openEditor(REST)
                }
            })
        }
    }

    override fun showStrengthSets(data: ActivityEditableData) {
        strength_data_collection.visible()
        strength_data_collection.post {
            // Same deferral and null check as the cardio binding above.
            strength_data_collection?.bindData(data, object : StrengthSetCollectionView.Listener {
                override fun onSetClicked(position: Int) {
                    presenter.openEditor(SET, position)
                }

                override fun onAddSetClicked() {
                    // A new set copies the first existing set, or uses the listed default built
                    // with a zero weight in the user's weight unit when there are no sets yet.
                    val setToCopy = presenter.activityEditableData.sets.firstOrNull()?.copy() ?: StrengthSet(12, Weight(.0f, presenter.userDetails.weightUnit), SetType.REPS, 30)

                    // Builds a new list so the presenter's own sets stay unchanged; the added set
                    // always goes last.
                    val setsWithAddedSet = mutableListOf<StrengthSet>().apply {
                        addAll(presenter.activityEditableData.sets)
                        add(setToCopy)
                    }

                    // This is the index of the appended set: with 3 existing sets the list has 4
                    // entries, so the editor opens at position 3.
                    val newSelection = max(0, setsWithAddedSet.size - 1)

                    // The copy with the extra set goes only to the editor. The presenter keeps the
                    // old sets until the editor returns RESULT_OK and onActivityResult stores its
                    // result.
                    val editableDataWithAddedSet = presenter.activityEditableData.copy(sets = setsWithAddedSet)

                    presenter.openEditor(SET, newSelection, editableDataWithAddedSet)
                }

                override fun onSetRestClicked(index: Int) {
                    presenter.openEditor(REST, index)
                }
            })
        }
    }

    /**
     * The domain Activity is written with its full name because Activity in this file means
     * android.app.Activity.
     */
    override fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<velrato.android.activity_core.domain.model.activity.Activity>) {
        history_divider.visible()
        history_widget.visible()
        history_widget.bindHistory(activityEditableData, historyActivities)
    }

    override fun hideHistory() {
        history_divider.gone()
        history_widget.gone()
    }

    override fun showProOnlyOverlay() {
        // Fades the overlay in over 200 ms; hideProOnlyOverlay fades it out with the same
        // duration.
        pro_only_overlay.fadeInView(200L)
    }

    override fun showPersonalNote() {
        personal_note_edit.visible()
        // Each call sets a new click listener, which replaces any earlier one.
        personal_note_container.setOnClickListener {
            presenter.openEditor(PERSONAL_NOTE)
        }
    }

    override fun hidePersonalNote() {
        personal_note_edit.gone()
    }

    override fun hideProOnlyOverlay() {
        pro_only_overlay.fadeOutView(200L)
    }

    override fun showWorkoutNote() {
        workout_note_edit.visible()
        workout_note_container.setOnClickListener {
            presenter.openEditor(WORKOUT_NOTE)
        }
    }

    override fun setWorkoutNote(workoutNote: String?) {
        workout_note_text.text = workoutNote
    }

    override fun hideWorkoutNote() {
        workout_note_edit.gone()
    }

    override fun showPersonalNoteContainer() {
        personal_note_container.visible()
    }

    override fun showWorkoutNoteContainer() {
        workout_note_container.visible()
    }

    override fun hideAddNoteContainer() {
        add_note_container.gone()
    }

    override fun setPersonalNote(note: String?) {
        personal_note_text.text = note
    }

    override fun showAddNoteContainer() {
        add_note_container.visible()
    }

    override fun hideWorkoutNoteContainer() {
        workout_note_container.gone()
    }

    override fun hidePersonalNoteContainer() {
        personal_note_container.gone()
    }

    override fun showProOnlyLabel() {
        pro_only_label.visible()
    }

    override fun hideProOnlyLabel() {
        pro_only_label.gone()
    }

    override fun showVideo(activityInfo: ActivityInfo) {
        // Passes true as the second argument, unlike prepareVideo, which only hands the info to
        // the video presenter.
        video.playActivityInfo(activityInfo, true)
    }

    override fun prepareVideo(activityInfo: ActivityInfo) {
        video.presenter.onPrepareActivityInfo(activityInfo)
    }

    override fun restartVideo() {
        video.presenter.apply {
            // Restarts only a video that is counting down or playing; otherwise the call does
            // nothing.
            if (countingDown || playing) {
                restartVideo()
            }
        }
    }

    override fun resetVideo() {
        video.apply {
            // Shows the start/pause button again before the video presenter resets the video.
            fadeInStartPauseButton()
            presenter.resetVideo(true)
        }
    }

    override fun showDialog(resId: Int) {
        dialogFactory.createMessageDialogFromResource(resId).show()
    }

    override fun showExternalSource(imageResId: Int, textResId: Int) {
        external_source_image.setImageResource(imageResId)
        external_source_image.visible()

        external_source_name.setText(textResId)
        external_source_name.visible()
    }

    /**
     * This is also called from onViewCreated, so the overlay is wired even before the presenter
     * calls it.
     */
    override fun setupVideoClickOverlay() {
        video_click_overlay_override.setOnClick {
            presenter.onVideoClickOverlayClicked()
        }
    }

    /**
     * Makes the host player jump to this activity's local id; the force-unwrap throws when the id
     * is null.
     */
    override fun loadActivity(activityEditableData: ActivityEditableData) {
        (activity as ActivityPlayerActivity).presenter.playerPresenter.jumpToActivity(activityEditableData.activity.activityLocalId!!)
    }

    override fun showHeartRateButton() {
        heart_rate_image.visible()
        // Taps within 1500 ms of each other are debounced. The id is read from the presenter's
        // current data when the tap happens, not when the button is shown.
        heart_rate_image.setDebouncedOnClickListener({
            presenter.run {
                view.openHeartRateMeasurement(activityEditableData.activity.activityLocalId!!)
            }
        }, 1500)
    }

    override fun openHeartRateMeasurement(activityLocalId: Long) {
        val intent = Intent(navigator.activity, HeartRateMeasurementActivity::class.java)
        // The heart-rate screen gets the same extra key that this fragment uses for its own local
        // id argument.
        intent.putExtra("extra_activity_local_id", activityLocalId)

        navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    override fun startEditor(selectedInputFieldType: ActivityEditorPresenter.InputFieldType, position: Int, data: ActivityEditableData) {
        (activity as ActivityPlayerActivity).apply {
            // The editor is started from the host activity, so Android delivers the result to
            // ActivityPlayerActivity's onActivityResult. Request code 29 is the code this
            // fragment's onActivityResult checks.
            startActivityForResult(ActivityEditorActivity.createIntent(this, selectedInputFieldType, position, data), 29)
        }
    }

    override fun onResume() {
        super.onResume()

        with(video) {
            // The listener is set again on every resume, and the this@ qualifier is needed because
            // inside with(video) a plain presenter would mean the video's presenter.
            presenter.restorePositionOnNextPrepare = false
            setListener(object : IActivityVideoView.Listener {
                override fun onBecomeProRequested(messageType: BecomeProController.BecomeProMessageType) {
                    this@ActivityPlayerPageFragment.presenter.proNavigator.showMessage(messageType.translation)
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()

        video.presenter.apply {
            // Playback is stopped before the player is released, so each pause releases the video
            // and onResume must set it up again.
            playWhenReady = false
        }
        video.release()
    }

    override fun onActivityLoaded(result: ActivityDetailInteractor.Result) {
        (activity as ActivityPlayerActivity).apply {
            // The host's selection is updated only when the loaded activity belongs to the host's
            // current page, so results for other pages do not overwrite it.
            if (result.activityEditableData.activity.activityLocalId == currentPageFragment()?.activityLocalId) {
                presenter.apply {
                    selectedActivityEditableData = result.activityEditableData
                    selectedActivityDefinition = result.activityDefinition

                    // The order matters: the selection is stored first, and only then are the
                    // player reset, the title, the instructions item and the done state updated
                    // from it.
                    resetPlayer()
                    view.setTitle(selectedActivityDefinition.name)

                    if (selectedActivityDefinition.hasInstructions) {
                        view.showInstructionsItem()
                    } else {
                        view.hideInstructionsItem()
                    }

                    updateDoneState()
                    // The force-unwrap throws when the loaded activity has no local id.
                    playerPresenter.activityCountDownCompleted(selectedActivityEditableData.activity.activityLocalId!!)

                    onSelectedActivityDataLoaded()
                }
            }
        }
    }

    override fun setEquipmentItems(equipmentItems: List<ActivityDetailEquipmentItem>) {
        // An empty list hides the divider, but the adapter still receives the empty list, which
        // clears any earlier items.
        if (equipmentItems.isEmpty()) {
            equipment_divider.gone()
        } else {
            equipment_divider.visible()
        }

        equipmentAdapter.submitList(equipmentItems)
    }

    override fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        muscles_widget.loadActivityDefinition(activityDefinition)
        primary_muscle_groups.text = activityDefinition.primaryMuscleGroups

        // With no secondary groups, both secondary views are hidden and the primary heading is
        // replaced by the generic muscle-groups title.
        if (activityDefinition.secondaryMuscleGroups.isNullOrEmpty()) {
            secondary_muscle_title.gone()
            secondary_muscle_groups.gone()

            primary_muscle_title.text = resources.getString(R.string.muscle_groups_title)
        } else {
            secondary_muscle_groups.text = activityDefinition.secondaryMuscleGroups
        }
    }

    fun scrollToTop() {
        // The posted block below runs on a later main-thread message; it does not wait for the
        // smooth scroll to finish.
        scroll_view.smoothScrollTo(0, 0)

        // After scrolling back up, lock scrolling and show either the video or the pro overlay
        scroll_view.post {
            scrollLocked = true

            presenter.run {
                // Builds the video info from the presenter's definition, with no activity in the
                // first argument.
                val info = ActivityInfo(null, activityDefinition)
                if (isProUser()) {
                    view.hideProOnlyLabel()
                    view.hideProOnlyOverlay()
                    view.showVideo(info)
                } else {
                    // The pro-only label is hidden in both branches; only the overlay and the
                    // video depend on isProUser.
                    view.hideProOnlyLabel()
                    view.showProOnlyOverlay()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The code matches the request code passed in startEditor. A cancelled editor or a
            // missing data intent leaves the presenter's data unchanged.
            29 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    presenter.apply {
                        // A missing extra makes this cast throw. After the returned data is
                        // stored, the activity, the history and the strength sets are refreshed
                        // from it in that order.
                        activityEditableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                        refreshActivity()
                        refreshHistory()
                        refreshStrengthSets()
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
