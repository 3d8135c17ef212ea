package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.I4
import com.belvevia.certificatetransparency.j5
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.CreateNewForWorkoutFunc
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserIntentBuilder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Edits a workout's name and description and lists its exercises (WorkoutEditorRetrieveInteractor, first day);
 * "Add activity" picks exercises in the activity browser, which are added to the workout's first day. Saving
 * marks the workout dirty so the next sync sends it, and returns the construction parameters to the caller.
 */
class WorkoutEditorActivity : BaseActivity() {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var retrieveInteractor: WorkoutEditorRetrieveInteractor
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    private val adapter = WorkoutEditorActivityAdapter(
        ActivityListItemViewHolderBuilder(),
        object : LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {
            override fun onLinkedActivityItemClicked(parent: LinkedActivitiesWorkoutEditorListItem, linkedItemPosition: Int) {}
        },
        object : CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {
            override fun onLinkedActivityChecked(item: LinkedActivitiesWorkoutEditorListItem, isChecked: Boolean) {}
        })

    private val subscriptions = CompositeSubscription()

    private val parameters: WorkoutEditorConstructionParameters
        get() = intent.getSerializableExtra("extra_construction_parameters") as WorkoutEditorConstructionParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_editor)
        Injector.activityComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(if (intent.getBooleanExtra("extra_is_new_workout", false)) R.string.workout_create else R.string.workout_edit)
        displayCancel(toolbar)

        intent.getIntExtra("extra_opening_message", 0).takeIf { it != 0 }?.let {
            dialogFactory.createMessageDialogFromResource(it).show()
        }
        subscriptions.add(planDefinitionRepository.findById(parameters.planDefinitionLocalId).I4().j5 { definition ->
            definition?.let {
                findViewById<EditText>(R.id.workout_name).setText(it.name)
                findViewById<EditText>(R.id.workout_description).setText(it.description)
            }
        })
        findViewById<RecyclerView>(R.id.workout_activities).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        showActivities()
        findViewById<View>(R.id.add_activities).setOnClickListener {
            val browserIntent = ActivityBrowserIntentBuilder(this, ActivityFlowConfig.Builder().build()).apply {
                enableFilters = true
                enableMultiSelect = true
            }.buildIntent()
            startActivityForResult(browserIntent, REQUEST_ADD_ACTIVITIES)
        }
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
    }

    /** Shows the exercises of the workout's first day. */
    private fun showActivities() {
        subscriptions.add(retrieveInteractor.retrieveDays(parameters.planDefinitionLocalId).j5 { days ->
            adapter.setItems(days.values.firstOrNull() ?: mutableListOf())
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selection = (data?.getSerializableExtra("extra_activity_browser_result") as? ActivityBrowserResult)?.selection
        if (requestCode == REQUEST_ADD_ACTIVITIES && resultCode == Activity.RESULT_OK && selection != null) {
            // The picked exercises follow the day's present ones (order counts on from their number).
            val day = adapter.items.filterIsInstance<WorkoutEditorActivityItem>().firstOrNull()?.dayIndex ?: 0
            val order = adapter.items.sumOf { if (it is LinkedActivitiesWorkoutEditorListItem) it.linkedActivities.size else 1 }
            subscriptions.add(CreateNewForWorkoutFunc(activityFactory, selection.activities, parameters.planDefinitionLocalId, day).call(order)
                .flatMap { infos -> activityDataMapper.insertActivities(infos.map { it.activity!! }) }
                .I4().j5 { showActivities() })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    private fun save() {
        val values = ContentValues().apply {
            put(PlanDefinitionTable.NAME, findViewById<EditText>(R.id.workout_name).text.toString())
            put(PlanDefinitionTable.DESCRIPTION, findViewById<EditText>(R.id.workout_description).text.toString())
            put(PlanDefinitionTable.DIRTY, 1)
        }
        subscriptions.add(planDefinitionDataMapper.updateByLocalId(values, parameters.planDefinitionLocalId).I4().j5 {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_construction_parameters", parameters))
            finish()
        })
    }

    companion object {
        private const val REQUEST_ADD_ACTIVITIES = 1
    }
}
