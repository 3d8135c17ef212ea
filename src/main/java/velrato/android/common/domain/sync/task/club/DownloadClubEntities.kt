package velrato.android.common.domain.sync.task.club

import rx.Single
import rx.functions.Func1
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

/**
 * After the clubs are stored: downloads their banners and app settings, and the club's goals when
 * the club uses its own goals, all at once.
 */
class DownloadClubEntities @Inject constructor() : Func1<Long, Single<Number>> {

    @Inject lateinit var clubBannerSyncTask: ClubBannerSyncTask
    @Inject lateinit var clubAppSettingsSyncTask: ClubAppSettingsSyncTask
    @Inject lateinit var clubGoalSyncTask: ClubGoalSyncTask
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails

    override fun call(ignored: Long?): Single<Number> {
        val singles = arrayListOf<Single<*>>(Single.create(clubBannerSyncTask), Single.create(clubAppSettingsSyncTask))
        if (clubFeatures.hasCustomGoalsEnabled()) {
            singles.add(Single.create(clubGoalSyncTask))
        }
        return Single.create(ZipSinglesAction(singles)).map { 0 }
    }
}
