/*
 * At construction, outside edit mode, the accent color is injected and assigned as the menu
 * button's normal color, the color it has when not pressed. The layout preview keeps the library's
 * default.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.github.clans.fab.FloatingActionMenu
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A floating action menu whose button has the brand's accent color.
 */
class BrandAwareFabMenu(context: Context, attributeSet: AttributeSet?) : FloatingActionMenu(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareFabMenu(this)
            menuButtonColorNormal = accentColor.getColor()
        }
    }
}
