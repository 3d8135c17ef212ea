/*
 * An Rx function that writes a list of activities through ActivityDataMapper.insertActivities and
 * passes its result on as Any, so it can be used as a map step in a stream.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.functions.Func1

class InsertActivitiesAction : Func1<List<Activity>, Any> {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    init {
        val applicationComponent = DaggerActivityCoreDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
        // The data mapper is constructed here and given the component's activity mapper instead of
        // being injected.
        activityDataMapper = ActivityDataMapper().apply {
            activityMapper = applicationComponent.activityMapper()
        }
    }

    override fun call(activities: List<Activity>): Any {
        return activityDataMapper.insertActivities(activities)
    }
}
