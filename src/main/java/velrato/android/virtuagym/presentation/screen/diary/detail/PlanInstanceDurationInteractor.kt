/*
 * Holds the injected plan-instance repository, plan-instance data mapper and activity repository,
 * so that the diary-detail function objects need only one constructor argument. All three fields
 * are lateinit and must be injected before they are read.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository

import javax.inject.Inject

class PlanInstanceDurationInteractor @Inject constructor() {

    @Inject
    lateinit var planInstanceRepository: PlanInstanceRepository

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var activityRepository: ActivityRepository
}
