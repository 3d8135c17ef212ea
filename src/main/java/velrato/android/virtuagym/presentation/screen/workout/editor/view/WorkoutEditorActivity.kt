package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.belvevia.certificatetransparency.I4
import com.belvevia.certificatetransparency.j5
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Edits a workout's name and description; saving marks the workout dirty so the next sync sends it, and
 * returns the construction parameters to the caller.
 */
class WorkoutEditorActivity : BaseActivity() {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var dialogFactory: DialogFactory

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
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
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
}
