/*
 * At construction the accent color is injected and set as the button's background tint, which
 * gives the button its fill color. This happens only outside edit mode; in the layout preview
 * injection is skipped and the default tint stays.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A floating action button in the brand's accent color.
 */
class BrandAwareFab(context: Context, attributeSet: AttributeSet?) : FloatingActionButton(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareFab(this)
            backgroundTintList = ColorStateList.valueOf(accentColor.getColor())
        }
    }
}
