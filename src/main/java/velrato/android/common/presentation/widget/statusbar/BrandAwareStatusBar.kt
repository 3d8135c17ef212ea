package velrato.android.common.presentation.widget.statusbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A bar as high as the system status bar, filled with the brand's dark primary color; for screens drawn behind the
 * status bar.
 */
class BrandAwareStatusBar(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    @Inject lateinit var primaryDarkColor: PrimaryDarkColor

    init {
        if (!isInEditMode) {
            primaryDarkColor = CommonInjector.getComponent().getPrimaryDarkColor()
            setBackgroundColor(primaryDarkColor.getColor())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), if (id > 0) resources.getDimensionPixelSize(id) else 0)
    }
}
