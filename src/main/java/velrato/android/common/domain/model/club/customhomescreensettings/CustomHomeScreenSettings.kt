/*
 * Holds one club's home screen appearance as plain values: colours and image references as
 * strings, layout counts and flags, with nullable fields for optional settings.
 */
package velrato.android.common.domain.model.club.customhomescreensettings

class CustomHomeScreenSettings(
    val clubId: Long,
    val backgroundColor: String?,
    val itemsPerRow: Int,
    val horizontalTextAlignment: String,
    val isTextShadowEnabled: Boolean,
    val homeScreenItemsShape: String,
    val headerBackgroundType: String?,
    val useBackgroundImage: Boolean?,
    val backgroundImage: String?,
    val backgroundOverlayColor: String?,
    val backgroundOverlayOpacity: Float?,
    val tileBorderColor: String?
)
