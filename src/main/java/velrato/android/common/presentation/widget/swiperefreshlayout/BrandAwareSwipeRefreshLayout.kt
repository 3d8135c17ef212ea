/*
 * Outside edit mode, the accent color is injected at construction and passed as the only scheme
 * color, so the refresh spinner stays that one color instead of cycling. The layout preview keeps
 * the default.
 */
package velrato.android.common.presentation.widget.swiperefreshlayout

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Pull-to-refresh whose spinner has the brand's accent color.
 */
class BrandAwareSwipeRefreshLayout(context: Context, attributeSet: AttributeSet?) : SwipeRefreshLayout(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareSwipeRefreshLayout(this)
            setColorSchemeColors(accentColor.getColor())
        }
    }
}
