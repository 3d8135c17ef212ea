/*
 * At construction, outside edit mode, the accent color is injected and set as the text color. A
 * later setTextColor call replaces it.
 */
package velrato.android.common.presentation.widget.text

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A text in the brand's accent color.
 */
class BrandAwareTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareTextView(this)
            setTextColor(accentColor.getColor())
        }
    }
}
