/*
 * Deletes every stored banner and clears the banner sync timestamp.
 */
package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.banner.operation.DeleteAllBanners
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class ClubBannersCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var bannerDataMapper: BannerDataMapper

    override suspend fun clean() {
        // DeleteAllBanners runs with the banner mapper as the receiver, which execute needs in
        // scope.
        with(bannerDataMapper) { DeleteAllBanners().execute() }
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.BANNER)
    }
}
