package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * What ClubBannerWidgetRetrieveInteractor reads the club's banners with: the user (for the active club) and
 * the row mapper.
 */
class ClubBannerWidgetItemRepository @Inject constructor() {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var mapper: ClubBannerItemMapper
}
