/*
 * One club banner, holding its id, title, image id and web link.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

class ClubBannerItem(
    val remoteId: Long,
    val title: String,
    val imageId: String,
    val link: String,
    appLink: String,
    appLinkData: String,
)
