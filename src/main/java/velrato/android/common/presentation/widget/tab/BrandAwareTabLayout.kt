/*
 * At construction, outside edit mode, the accent color is injected and set as the color of the
 * selected tab's indicator line. This class sets no text color itself.
 */
package velrato.android.common.presentation.widget.tab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Tabs whose indicator and selected text have the brand's accent color.
 */
class BrandAwareTabLayout(context: Context, attributeSet: AttributeSet?) : TabLayout(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareTabLayout(this)
            setSelectedTabIndicatorColor(accentColor.getColor())
        }
    }
}
