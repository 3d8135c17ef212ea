/*
 * Holds the injected item repository, activity repository, plan grouper, linked-activities grouper
 * and user details for the diary-day function objects. GroupDiaryDayPageItems, for example, reads
 * the plan grouper's mutable state through this object. Every field is lateinit and must be
 * injected before it is read.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper

import javax.inject.Inject

class ActivityDiaryDayInteractor @Inject constructor() {

    @Inject
    lateinit var activityDiaryDayItemRepository: ActivityDiaryDayItemRepository

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var planGrouper: ActivityDiaryDayListItemPlanGrouper

    @Inject
    lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper

    @Inject
    lateinit var userDetails: UserDetails
}
