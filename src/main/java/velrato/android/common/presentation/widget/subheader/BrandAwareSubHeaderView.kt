/*
 * Displays a single line of text at the height of a single-line list item, with keyline padding on
 * both sides, a transparent background and vertical centering. Its text colour starts as a
 * framework blue and is replaced by the injected primary colour at runtime.
 */
package velrato.android.common.presentation.widget.subheader

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareSubHeaderView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.list_item_height_single_line))
        setBackgroundColor(Color.TRANSPARENT)
        gravity = Gravity.CENTER_VERTICAL
        minLines = 1
        maxLines = 1
        setPadding(resources.getDimensionPixelSize(R.dimen.keyline1), paddingTop,
            resources.getDimensionPixelSize(R.dimen.keyline1), paddingBottom)
        // The text appearance style can set its own colour, so it is applied before setTextColor,
        // which must come after it to take effect.
        setTextAppearance(this.context, R.style.TextSubtitle_SemiBold)
        setTextColor(ResourcesCompat.getColor(resources, android.R.color.holo_blue_light, null))

        // In the layout editor injection is skipped and the fallback blue stays; primaryColor must
        // only be read after inject, so both calls sit in this block.
        if (!isInEditMode) {
            CommonInjector.getComponent(this).inject(this)
            setTextColor(primaryColor.getColor())
        }
    }
}
