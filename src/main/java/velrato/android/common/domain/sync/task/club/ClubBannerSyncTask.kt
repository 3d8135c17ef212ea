/*
 * Downloads club banners and mirrors them into the local database. The response is parsed into
 * JSON models and mapped to Banner entities. These are split by their deleted flag, and each part
 * is passed to a delete or insert operation on dataMapper. The result then reaches a success
 * callback tied to the banner sync timestamp, or an error callback.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.banner.request.BannerApiRequestGet
import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.banner.operation.DeleteBanners
import velrato.android.common.domain.db.banner.operation.InsertBanners
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class ClubBannerSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: BannerRequester

    @Inject
    lateinit var dataMapper: BannerDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
            singleSubscriber,
            "club banners sync task finished",
            CommonSyncTimestampTracker.Options.BANNER
        )
        val onError = OnSyncError(singleSubscriber)

        requester.apiClient.request(BannerApiRequestGet())
            .map(ParseApiResponseToJsonModels(requester.bannerApiResponseParser))
            .map(MapJsonModelsToEntities(requester.bannerMapper))
            .map { banners ->
                runBlocking {
                    // Deleted banners are removed, all others are stored
                    val (bannersToDelete, bannersToInsert) = (banners as List<Banner>).partition { it.deleted }

                    // If either operation throws, awaitAll and runBlocking rethrow the exception,
                    // the map fails and onError receives it.
                    listOf(
                        async { dataMapper.run { DeleteBanners(bannersToDelete).execute() } },
                        async { dataMapper.run { InsertBanners(bannersToInsert).execute() } }
                    ).awaitAll()
                }
            }
            .subscribe(onSuccess, onError)
    }
}
