/*
 * One navigation card row: an icon, an optional resource or custom title and subtitle, and a type
 * string that selects its click action.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NavigationCardItem(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int? = null,
    @StringRes val subtitleResId: Int? = null,
    val customTitle: String? = null,
    val customSubtitle: String? = null,
    val type: String = ""
)
