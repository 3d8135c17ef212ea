package velrato.android.ui.activity.presentation.screen.activity.player.model

import rx.Single
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import javax.inject.Inject

/**
 * Loads the activities the player plays, each joined with its definition.
 */
class ActivityPlayerRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    /** Start of the last query, in epoch millis; FindActivitiesZipFunction logs the time since. */
    var queryStartTime: Long = 0

    /**
     * One info per local id, in the order of the ids. An empty list gives an empty result. Any
     * missing activity fails the whole Single.
     */
    fun findActivityInfos(activityLocalIds: List<Long>): Single<List<ActivityInfo>> {
        if (activityLocalIds.isEmpty()) {
            return Single.just(emptyList())
        }
        queryStartTime = System.currentTimeMillis()
        val queries = activityLocalIds.map { activityInfoRepository.findById(it) }
        return Single.zip(queries, FindActivitiesZipFunction<List<ActivityInfo>>(this))
    }
}
