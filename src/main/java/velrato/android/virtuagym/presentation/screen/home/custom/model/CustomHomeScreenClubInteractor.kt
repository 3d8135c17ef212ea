/*
 * Assembles the custom home screen list. It starts with a header built from stored primary-club
 * preferences, then adds the given tile items, then one banner row if any banners exist. The tiles
 * and banners are passed in already loaded.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.adapter.ListItem

import javax.inject.Inject

/**
 * Interactor for providing the custom home screen items to the UI
 */
class CustomHomeScreenClubInteractor @Inject constructor() {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var tileRepository: CustomHomeScreenTileRepository
    @Inject lateinit var bannerInteractor: ClubBannerWidgetRetrieveInteractor

    companion object {

        /**
         * The order is fixed: header, then tiles, then banners. Three tiles and two banners give
         * five rows (header, three tiles and one banner row). Three tiles and no banners give four
         * rows.
         */
        fun combineItems(interactor: CustomHomeScreenClubInteractor, items: List<ListItem>, banners: List<ClubBannerItem>) =
            mutableListOf<ListItem>().apply {
                // A missing preference falls back to the default passed to getString.
                val headerType = VelratoAppBase.prefs.getString("primary_club.header_background_type", "")
                add(
                    CustomHomeScreenHeaderItem(
                        VelratoAppBase.prefs.getString("primary_club.logo", ""),
                        VelratoAppBase.prefs.getString("primary_club.logo_bg", ""),
                        CustomHomeScreenHeaderItem.BackgroundType.fromType(headerType),
                    ),
                )
                addAll(items)
                // An empty banner list adds no row at all, so the list never ends in an empty
                // banner strip.
                if (banners.isNotEmpty()) {
                    add(
                        CustomHomeScreenBannerItem(banners.toList()),
                    )
                }
            }
    }
}
