package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import javax.inject.Inject

/**
 * Gives the muscle groups widget the stored activity definitions, whose muscle group keys it shows.
 */
class MuscleGroupsUsedInteractor @Inject constructor() {

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
}
