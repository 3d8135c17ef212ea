package velrato.android.virtuagym.presentation.screen.workout.editor.model

import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import javax.inject.Inject

/**
 * The workout (plan definition) the editor works on; [load] reads it and keeps it in [planDefinition].
 */
class WorkoutEditorModel @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    var planDefinition: PlanDefinition? = null

    fun load(planDefinitionLocalId: Long): Single<PlanDefinition?> =
        planDefinitionRepository.findById(planDefinitionLocalId).doOnSuccess { planDefinition = it }
}
