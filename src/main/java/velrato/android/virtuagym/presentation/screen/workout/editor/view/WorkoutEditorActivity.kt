/*
 * Wires the workout editor screen: onCreate injects dependencies, registers this activity as
 * WorkoutEditorPresenter's view, fills name and description from the stored plan definition, and
 * connects both lists and the shared WorkoutEditorBus to the presenter. Check box changes in the
 * exercise list go through onCheckedItemsChanged, which drives WorkoutEditorModifyModePresenter.
 * Each mode action calls into the presenter and then ends the mode. Name and description edits
 * stay in their two text fields until save writes them to the plan definition row through
 * PlanDefinitionDataMapper. Every Rx subscription joins one CompositeSubscription, which onDestroy
 * clears along with the presenter's own.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserIntentBuilder
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Edits a workout's name and description; the day strip (WorkoutEditorDayItemAdapter) switches between the
 * workout's days and adds one, a tap on the selected day opens its menu (duplicate, delete), and the list shows
 * the selected day's exercises (WorkoutEditorPresenter). "Add activity" picks exercises in the activity browser,
 * which are added to the selected day; checking exercises starts the modify mode (link, unlink, delete, copy,
 * move). Saving marks the workout dirty so the next sync sends it and ends the screen with RESULT_OK and no data
 * (the workout overview reopens the editor for a result carrying construction parameters).
 */
class WorkoutEditorActivity : BaseActivity(), WorkoutEditorView, WorkoutEditorModifyMode.Listener {

    /**
     * Field-injected in onCreate, so none of these may be read before
     * Injector.activityComponent(this).inject(this) has run.
     */
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var presenter: WorkoutEditorPresenter

    /**
     * Built on first access. Its mode receives this activity, which implements
     * WorkoutEditorModifyMode.Listener, so the link, unlink, delete, copy, move and check actions
     * below are called on this class.
     */
    val modifyModePresenter by lazy { WorkoutEditorModifyModePresenter(WorkoutEditorModifyMode(this)) }
    /**
     * True from the mode's start in onCheckedItemsChanged until onModifyModeFinished. It stops a
     * later check from starting the mode a second time.
     */
    private var modifyModeStarted = false

    /**
     * Holds no days of its own; notifyDataChanged fills it from the presenter's day list.
     */
    private val dayAdapter = WorkoutEditorDayItemAdapter()

    /**
     * A single exercise's check box updates that item's selection, and a linked group's check box
     * selects or deselects the whole group. Both then recompute the modify mode. A tap on a linked
     * exercise does nothing.
     */
    private val adapter = WorkoutEditorActivityAdapter(
        ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>().setOnCheckBoxChangedListener(object : ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<WorkoutEditorActivityItem> {
            override fun onCheckBoxChanged(item: WorkoutEditorActivityItem, isChecked: Boolean) {
                item.setSelected(isChecked)
                onCheckedItemsChanged()
            }
        }),
        object : LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {
            override fun onLinkedActivityItemClicked(parent: LinkedActivitiesWorkoutEditorListItem, linkedItemPosition: Int) {}
        },
        object : CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {
            override fun onLinkedActivityChecked(item: LinkedActivitiesWorkoutEditorListItem, isChecked: Boolean) {
                if (isChecked) item.select() else item.deselect()
                onCheckedItemsChanged()
            }
        })

    private val subscriptions = CompositeSubscription()

    /**
     * Read from the intent on every access. It throws if the extra is missing or of another type,
     * so the starting intent must carry it.
     */
    private val parameters: WorkoutEditorConstructionParameters
        get() = intent.getSerializableExtra("extra_construction_parameters") as WorkoutEditorConstructionParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_editor)
        // Injection must come before presenter.view is set, because presenter is itself one of the
        // injected fields.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // A missing flag reads as false, so the screen is titled as editing an existing workout.
        supportActionBar?.setTitle(if (intent.getBooleanExtra("extra_is_new_workout", false)) R.string.workout_create else R.string.workout_edit)
        displayCancel(toolbar)

        // getIntExtra returns 0 for a missing extra, and takeIf drops 0, so no message dialog
        // appears unless a real resource id was passed.
        intent.getIntExtra("extra_opening_message", 0).takeIf { it != 0 }?.let {
            dialogFactory.createMessageDialogFromResource(it).show()
        }
        // If no definition exists for the local id, the callback gets null and the name and
        // description fields stay empty.
        subscriptions.add(planDefinitionRepository.findById(parameters.planDefinitionLocalId).applySchedulers().subscribeSafely { definition ->
            definition?.let {
                setName(it.name)
                setDescription(it.description)
            }
        })
        findViewById<RecyclerView>(R.id.workout_activities).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<RecyclerView>(R.id.workout_days).let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = dayAdapter
        }
        // WorkoutEditorBus is reached statically. These subscriptions carry taps on the add-day
        // tile and on a day, published by WorkoutEditorAddDayItemClickListener and
        // WorkoutEditorDayItemClickListener, to this screen's presenter.
        subscriptions.add(WorkoutEditorBus.unitSubject.subscribeSafely { presenter.onAddDayClicked() })
        subscriptions.add(WorkoutEditorBus.dayListItemSubject.subscribeSafely { presenter.onDayClicked(it) })
        // Runs after the bus subscriptions and both adapters are in place.
        presenter.loadDays()
        findViewById<View>(R.id.add_activities).setOnClickListener {
            // Filters and multi-select are on, so one visit to the browser can return several
            // exercises.
            val browserIntent = ActivityBrowserIntentBuilder(this, ActivityFlowConfig.Builder().build()).apply {
                enableFilters = true
                enableMultiSelect = true
            }.buildIntent()
            startActivityForResult(browserIntent, REQUEST_ADD_ACTIVITIES)
        }
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request checks. The safe cast yields null for a missing or foreign
        // extra, and the condition below then rejects it, so nothing is added.
        val selection = (data?.getSerializableExtra("extra_activity_browser_result") as? ActivityBrowserResult)?.selection
        if (requestCode == REQUEST_ADD_ACTIVITIES && resultCode == Activity.RESULT_OK && selection != null) {
            presenter.addActivities(selection.activities)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes the definition lookup, the save and both bus streams, so their callbacks no
        // longer reach this screen.
        subscriptions.clear()
        presenter.subscriptions.clear()
    }

    /** The first checked exercise starts the modify mode; link shows for two or more, unlink for a linked group. */
    private fun onCheckedItemsChanged() {
        // Two checked single exercises make link visible; unlink follows the presenter's
        // hasCheckedGroup. Once the mode is open, every later change, including unchecking the
        // last exercise, only invalidates it so the new flags show, and the mode stays open.
        val checked = presenter.getCheckedItems()
        modifyModePresenter.mode.linkVisible = checked.size > 1
        modifyModePresenter.mode.unlinkVisible = presenter.hasCheckedGroup()
        if (!modifyModeStarted && checked.isNotEmpty()) {
            modifyModeStarted = true
            modifyModePresenter.start(this)
        } else {
            modifyModePresenter.invalidate()
        }
    }

    /**
     * Each mode action first lets the presenter change the list and then ends the mode.
     */
    override fun linkItems() {
        presenter.linkItems()
        modifyModePresenter.finish()
    }

    override fun unlinkItems() {
        presenter.unlinkItems()
        modifyModePresenter.finish()
    }

    override fun deleteItems() {
        presenter.deleteItems()
        modifyModePresenter.finish()
    }

    /**
     * Copy and move wait for a day choice. The mode ends only when a day is picked, so dismissing
     * the dialog keeps the selection.
     */
    override fun copyItems() = pickDay { presenter.copyItems(it) }

    override fun moveItems() = pickDay { presenter.moveItems(it) }

    /** Asks for the day the checked exercises go to. */
    private fun pickDay(onDayPicked: (Int) -> Unit) {
        // The labels count from 1, but onDayPicked receives the 0-based position. With three days,
        // tapping "Day 3" passes 2.
        val days = (1..getDayCount()).map { "${getString(R.string.day)} $it" }.toTypedArray()
        AlertDialog.Builder(this).setItems(days) { _, which ->
            onDayPicked(which)
            modifyModePresenter.finish()
        }.show()
    }

    override fun checkAll() {
        presenter.checkAll(true)
        // Recomputes the mode flags from the selection the presenter has just changed.
        onCheckedItemsChanged()
    }

    override fun uncheckAll() {
        presenter.checkAll(false)
        onCheckedItemsChanged()
    }

    /**
     * Resets the flag so the next check starts the mode again, and clears every check in the
     * presenter.
     */
    override fun onModifyModeFinished() {
        modifyModeStarted = false
        presenter.checkAll(false)
    }

    override fun getConstructionParameters() = parameters

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setDifficulty(difficulty: Int) {}

    override fun setWorkoutType(indexOfSelectedWorkoutType: Int) {}

    override fun setDurationMinutes(durationMinutes: Int) {}

    /**
     * Scrolls the day strip so the selected day is visible. The selection itself lives in
     * presenter.daysInteractor.
     */
    override fun setSelectedDay(selectedDayIndex: Int) = findViewById<RecyclerView>(R.id.workout_days).scrollToPosition(selectedDayIndex)

    /**
     * The argument becomes presenter.daysInteractor.selectedDayIndex. getDayIndex and
     * getSelectedDay both read that same field back.
     */
    override fun setDayIndex(dayCount: Int) {
        presenter.daysInteractor.selectedDayIndex = dayCount
    }

    override fun getDayIndex() = presenter.daysInteractor.selectedDayIndex

    override fun showGoals(goals: List<Goal>) {}

    override fun showDiscardDialog() {}

    override fun showImages(imageItems: List<WorkoutEditorImageItem>) {}

    override fun showExercises(exercises: MutableList<ListItem>) = adapter.setItems(exercises)

    override fun setName(name: String) = findViewById<EditText>(R.id.workout_name).setText(name)

    override fun getName() = findViewById<EditText>(R.id.workout_name).text.toString()

    override fun showNoChanges() {}

    override fun showSavedMessage() {}

    override fun hideKeyboard() {}

    /**
     * Hands the request to the presenter; dayIndex is not forwarded.
     */
    override fun showDayMenu(dayIndex: Int) = presenter.onDayMenuRequested()

    /**
     * Copies the presenter's current day list into the day strip. It must run after any change to
     * the days for the strip to show it.
     */
    override fun notifyDataChanged() = dayAdapter.setItems(presenter.daysInteractor.dayListItems)

    override fun showRestItems(items: MutableList<ListItem>) {}

    /**
     * presenter.dayItems also sets how many entries pickDay offers.
     */
    override fun getDayCount() = presenter.dayItems.size

    override fun setDescription(description: String) = findViewById<EditText>(R.id.workout_description).setText(description)

    override fun hasChanges() = false

    override fun setStartTime(hourOfDay: Int, minute: Int) {}

    override fun setRestSeconds(initialRestSeconds: Int) {}

    override fun showDeleteConfirmation() {}

    override fun showImage(bannerImageIndex: Int) {}

    override fun getWorkoutId() = parameters.planDefinitionLocalId.toInt()

    override fun showDatePicker() {}

    override fun getCoverImageIndex() = 0

    override fun getDescription() = findViewById<EditText>(R.id.workout_description).text.toString()

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showDayMenuOptions(options: List<WorkoutEditorDayMenuOption>) {
        // The labels follow the order of options, so which indexes the same list back to the
        // chosen option.
        AlertDialog.Builder(this).setItems(options.map { getString(it.nameResId) }.toTypedArray()) { _, which ->
            presenter.onDayMenuOptionSelected(options[which])
        }.show()
    }

    override fun getSelectedDay() = presenter.daysInteractor.selectedDayIndex

    override fun showExitDialog() {}

    override fun showSaveSuccess() {}

    override fun finishScreen() = finish()

    /**
     * Only name, description and DIRTY = 1 go into the plan definition row with this local id;
     * exercise changes are not among these values. setResult and finish run only in the callback
     * that subscribeSafely receives from the update, so the screen stays open until that callback
     * fires.
     */
    private fun save() {
        val values = ContentValues().apply {
            put(PlanDefinitionTable.NAME, getName())
            put(PlanDefinitionTable.DESCRIPTION, getDescription())
            put(PlanDefinitionTable.DIRTY, 1)
        }
        subscriptions.add(planDefinitionDataMapper.updateByLocalId(values, parameters.planDefinitionLocalId).applySchedulers().subscribeSafely {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    companion object {
        /**
         * Request code for the activity browser, matched again in onActivityResult.
         */
        private const val REQUEST_ADD_ACTIVITIES = 1
    }
}
