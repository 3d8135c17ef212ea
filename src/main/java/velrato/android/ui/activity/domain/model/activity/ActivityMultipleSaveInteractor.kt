/*
 * Saves the same activity definitions on one day for several users in a single insert. For each
 * user weight, the activity factory builds activity infos for the given definition remote ids.
 * zipAll waits for all of those Singles. Their lists are then flattened into one activity list and
 * inserted through the data mapper.
 */
package velrato.android.ui.activity.domain.model.activity

import com.belvevia.certificatetransparency.zipAll
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import rx.Single
import javax.inject.Inject

/**
 * This interactor allows us to save the same activities for a number of users
 */
class ActivityMultipleSaveInteractor @Inject constructor() {

    @Inject
    internal lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    internal lateinit var userDetails: UserDetails

    fun saveAsNewActivitiesOnDayForUsers(userWeights: List<UserWeight>, activityDefinitionRemoteIds: List<Long>, day: Timestamp): Single<List<Activity>> {

        val activitiesToSave = userWeights.map { userWeight -> activityFactory.getActivityInfosForDefinitions(userWeight, activityDefinitionRemoteIds, day) }
                .zipAll()
                .map { it.flatten().map { activityInfo -> activityInfo.activity!! } }
                .flatMap { activities -> activityDataMapper.insertActivities(activities).map { activities } }

        return activitiesToSave
    }
}
