package velrato.android.ui.activity.presentation.widget.activity.listitem

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import javax.inject.Inject

/** Holds what linking activities in a list needs: their repository, data mapper and the order interactor. */
class ActivityListItemLinkInteractor @Inject constructor() {
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var orderInteractor: ActivityListItemOrderInteractor
}
