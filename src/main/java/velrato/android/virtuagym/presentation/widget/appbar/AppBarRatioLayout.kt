/*
 * Sizes the app bar from its own width when a ratio is set, and otherwise leaves measuring to
 * AppBarLayout unchanged.
 */
package velrato.android.virtuagym.presentation.widget.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio

/**
 * AppBarLayout that, when a [ratio] is set, measures its height from its width and that ratio.
 */
class AppBarRatioLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    var ratio: DimensionRatio? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // With a ratio, the parent's height limit is ignored: both specs are rebuilt as
            // EXACTLY, so the height depends only on the width.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // The division is truncated; for example, width 1080 with ratioValue 1.5 gives a
            // height of 720.
            val height = (width / ratio!!.ratioValue).toInt()

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }
}
