/*
 * Sets a button's text color to the injected accent color when the button is built, except in the
 * layout editor.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A borderless button whose text has the brand's accent color.
 */
class BrandAwareFlatButton(context: Context, attributeSet: AttributeSet?) : AppCompatButton(context, attributeSet) {

    /**
     * This is injected only outside edit mode; in the layout editor it stays unset and is never
     * read.
     */
    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareFlatButton(this)
            setTextColor(accentColor.getColor())
        }
    }
}
