/*
 * When the view is built, the accent color is injected and used to tint the field's background,
 * which draws its underline. In edit mode both steps are skipped, so the preview keeps the default
 * tint.
 */
package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A text field whose underline has the brand's accent color.
 */
class BrandAwareEditText(context: Context, attributeSet: AttributeSet?) : AppCompatEditText(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareEditText(this)
            backgroundTintList = ColorStateList.valueOf(accentColor.getColor())
        }
    }
}
