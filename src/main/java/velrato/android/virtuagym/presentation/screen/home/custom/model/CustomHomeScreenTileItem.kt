/*
 * Holds one home screen tile: its label, its icon as a URL or a local resource, a deep link,
 * colours and text styling. A null label, iconUrl or deeplink becomes an empty string in the
 * properties at the bottom, so readers never see null there. viewType Integer.MAX_VALUE - 1 sits
 * just below the header's viewType. isEnabled and isInteractive are mutable flags that start as
 * true.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.graphics.Color

import com.belvevia.certificatetransparency.parseColor

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenTileItem(
        label: String? = null,
        iconUrl: String? = null,
        val backgroundHexColor: String? = null,
        deeplink: String? = null,
        val webAuthenticationMethod: String? = null,
        val isTextShadowEnabled: Boolean = false,
        val textAlignment: TextAlignment = TextAlignment.CENTER,
        val localIconResId: Int = 0) : ListItem {
    override val stableId: Long
        get() = 0L
    override val viewType: Int
        get() = Integer.MAX_VALUE - 1

    enum class TextAlignment(val alignment: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        companion object
    }

    val clubFeatures = ClubFeatures()
    var isEnabled = true
    var isInteractive = true

    /**
     * When the custom home screen is enabled, the colour comes from the prefs value with "#"
     * prepended, so a missing pref yields just "#". Otherwise the border is white.
     */
    fun getBorderColor(): Int {
        if (clubFeatures.isCustomHomeScreenEnabled) {
            val backgroundBorderHex = "#" + VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", "")
            return parseColor(backgroundBorderHex, 0)
        }
        return Color.WHITE
    }

    val label: String = label ?: ""
    val iconUrl: String = iconUrl ?: ""
    val deeplink: String = deeplink ?: ""
}
