/*
 * Outside edit mode, the accent color is injected at construction and set as the indeterminate
 * tint, which colors the spinning animation. The layout preview keeps the default color.
 */
package velrato.android.common.presentation.widget.loader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A spinning progress indicator in the brand's accent color.
 */
class BrandAwareLoader(context: Context, attributeSet: AttributeSet?) : ProgressBar(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareLoader(this)
            indeterminateTintList = ColorStateList.valueOf(accentColor.getColor())
        }
    }
}
