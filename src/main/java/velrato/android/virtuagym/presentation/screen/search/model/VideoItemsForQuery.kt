/*
 * Builds the video section of the explore search list for a query. It fetches matching videos,
 * then hands them to ExploreSearchInteractor.buildSectionItems together with a local header
 * builder and a per-video mapper. The mapper marks each row as locked or unlocked from the user's
 * club membership, pro status and the club's video features.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.virtuagym.client.android.R

internal suspend fun getVideoItemsForQuery(interactor: ExploreSearchInteractor, query: String): List<ListItem> {
    val filter = VideoOnDemandFilter(searchText = query)
    // showProOnly = false keeps non-pro videos in the results, and the request asks for at most
    // three items.
    val videos: List<VideoOnDemandVideoListItem> = interactor.videoOnDemandVideoInteractor.getVideos(
        filter,
        showProOnly = false,
        limit = 3
    )

    // The VIDEO header type here matches the headerType that result gives every row, and
    // shouldShowAll is always true.
    fun header(): ExploreSearchListHeaderItem {
        val headerTitle = interactor.resourceRetriever.getString(R.string.videos)
        return ExploreSearchListHeaderItem(headerTitle, subtitle = null, shouldShowAll = true, type = ExploreSearchListHeaderItem.HeaderType.VIDEO)
    }

    fun result(item: VideoOnDemandVideoListItem): ExploreSearchListResultItem {
        // Club members only get videos when their club offers them; users without club or pro access are always locked.
        val isLocked = if (interactor.userDetails.isClubMember() || interactor.userDetails.isPro()) {
            // Example: a pro user who is not a club member gets false, so the video is unlocked. A
            // club member whose club lacks video on demand gets true, whatever their pro status.
            interactor.userDetails.isClubMember() && !interactor.clubFeatures.hasVideoOnDemand()
        } else {
            true
        }
        // Videos are keyed by remoteId with localId null. The computed lock flag, not a per-video
        // pro flag, is passed as isPro.
        return ExploreSearchListResultItem(
            headerType = ExploreSearchListHeaderItem.HeaderType.VIDEO,
            itemType = ExploreSearchListResultItem.ResultType.VIDEO, recentSearchLocalId = null, localId = null,
            remoteId = item.remoteId,
            imageUrl = item.thumbUrl,
            title = item.name,
            label = "",
            subtitle = item.subtitle,
            isPro = isLocked
        )
    }

    return ExploreSearchInteractor.buildSectionItems(interactor, videos, ::header, ::result)
}
