/*
 * A filter chip that inflates widget_filter_button into itself and switches between a selected and
 * an unselected look. The selected flag is set by select() and deselect(), with activate() and
 * deactivate() as aliases. updateStyle() reads that flag and repaints the outline stroke of the
 * root's background, plus the title's colour and font. updateStyle() runs from onDraw and right
 * away on select() or deselect() while the view is visible. The selected colour is the injected
 * primary or accent colour, chosen by usePrimaryColor at construction.
 */
package velrato.android.common.presentation.widget.filterbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belvevia.certificatetransparency.usesPrimaryColor
import com.belvevia.certificatetransparency.dpToPx

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R

import javax.inject.Inject

class BrandAwareFilterButton : FrameLayout {

    /**
     * Filled by CommonInjector in init() outside edit mode; updateStyle reads these colours only
     * in the selected branch.
     */
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Fixed once a constructor has run; picks primaryColor over accentColor for the selected
     * stroke and title.
     */
    private var usePrimaryColor: Boolean = false
    private var selected: Boolean = false

    /** Whether the filter is on (select() / deselect()). */
    val isFilterSelected: Boolean
        get() = selected

    /**
     * Keyed by view id; an entry is stored on its first lookup and is not removed afterwards.
     */
    private val cachedViews: MutableMap<Int, View> = HashMap()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        usePrimaryColor = attrs.usesPrimaryColor(context)
        init()
    }

    constructor(context: Context, usePrimaryColor: Boolean) : super(context) {
        this.usePrimaryColor = usePrimaryColor
        init()
    }

    fun updateStyle() {
        if (selected) {
            var color = if (usePrimaryColor) primaryColor.color else accentColor.color
            // The root's background must be a RippleDrawable whose layer 0 is a GradientDrawable,
            // or these casts throw ClassCastException.
            val gradientDrawable = (findCachedView(R.id.root).background as RippleDrawable).getDrawable(0) as GradientDrawable
            // Only the stroke colour changes with selection; the width stays one unit converted by
            // dpToPx for this context.
            gradientDrawable.setStroke(1.dpToPx(context), color)
            (findCachedView(R.id.title) as TextView).setTextColor(color)
            (findCachedView(R.id.title) as TextView).typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_semi_bold)
        } else {
            // Unselected uses the fixed grey_outline stroke, fg_text_primary title colour and the
            // regular font, with no brand colour.
            var color = ContextCompat.getColor(context, R.color.grey_outline)
            val gradientDrawable = (findCachedView(R.id.root).background as RippleDrawable).getDrawable(0) as GradientDrawable
            gradientDrawable.setStroke(1.dpToPx(context), color)
            (findCachedView(R.id.title) as TextView).setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
            (findCachedView(R.id.title) as TextView).typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
        }
    }

    fun init() {
        // Adds the layout as children of this view, which findCachedView needs before any lookup.
        View.inflate(context, R.layout.widget_filter_button, this)
        if (!isInEditMode) {
            // Skipped in edit mode, so the injected colours stay uninitialised there.
            CommonInjector.from(this).inject(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Restyles on every draw, so the look follows the current selected flag.
        updateStyle()
    }

    fun select() {
        selected = true
        // When not visible only the flag changes; the style is applied later by updateStyle, which
        // onDraw also calls.
        if (this.visibility == VISIBLE) {
            updateStyle()
        }
    }

    fun deselect() {
        selected = false
        if (this.visibility == VISIBLE) {
            updateStyle()
        }
    }

    fun activate() = select()

    fun deactivate() = deselect()

    fun setText(text: String) {
        (findCachedView(R.id.title) as TextView).setText(text)
    }

    fun setText(@StringRes textRes: Int) {
        (findCachedView(R.id.title) as TextView).setText(resources.getString(textRes))
    }

    /**
     * getOrPut runs findViewById only when the id is not yet cached, then returns the stored view
     * on later calls.
     */
    private fun findCachedView(@IdRes viewId: Int): View {
        return cachedViews.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

}
