package velrato.android.common.presentation.widget.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A check box tinted with the brand's accent color.
 */
class BrandAwareCheckBox(context: Context, attributeSet: AttributeSet?) : AppCompatCheckBox(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareCheckBox(this)
            buttonTintList = ColorStateList.valueOf(accentColor.getColor())
        }
    }
}
