/*
 * Holds the data for the home screen header: a logo URL, an optional background URL and how the
 * background is drawn. stableId 0 and viewType Integer.MAX_VALUE are constants, so every header
 * item has the same identity for the list adapter.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenHeaderItem(
        val logoUrl: String = "",
        val backgroundUrl: String? = null,
        val type: CustomHomeScreenHeaderItem.BackgroundType = BackgroundType.NONE
) : ListItem {
    override val stableId: Long
        get() = 0L
    override val viewType: Int
        get() = Integer.MAX_VALUE

    enum class BackgroundType(val type: String) {
        COLOR("color"),
        IMAGE("image"),
        NONE("");

        companion object {
            /**
             * For example, fromType("image") returns IMAGE, while fromType("video") matches
             * nothing and falls through to COLOR.
             */
            fun fromType(type: String): CustomHomeScreenHeaderItem.BackgroundType {
                for (color in values()) {
                    if (color.type == type) {
                        return color
                    }
                }

                return COLOR
            }
        }
    }

    val clubFeatures = ClubFeatures()
}
