/*
 * A toolbar that keeps a white background and tints its menu entries with the brand accent color.
 * The constructor injects both colors and clears the title. inflateMenu lets the superclass build
 * the menu and then recolors every item: icons get an accent color filter, and icon-less titled
 * items get accent text. onDraw reapplies the white background after each draw.
 */
package velrato.android.common.presentation.widget.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class BrandAwareToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : Toolbar(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.injectorFor(this).inject(this)

            title = ""
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun inflateMenu(@MenuRes resId: Int) {
        super.inflateMenu(resId)

        val menu = menu

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val drawable = item.icon
            drawable?.let {
                // Mutating the icon keeps the color filter from reaching other users of the same
                // drawable.
                it.mutate()
                // SRC_IN keeps the icon's shape from its alpha and replaces its colors with the
                // accent color.
                val filter = PorterDuffColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN)
                it.colorFilter = filter
                item.icon = drawable
            }

            // Icon-less items with a title get the accent color on their text.
            if (drawable == null && item.title?.isNotBlank() == true) {
                // If a TextView is found under the item's id, its text color is set directly.
                // Otherwise the title is wrapped in a span that colors its whole length.
                val menuView = findViewById<View>(item.itemId)
                if (menuView is TextView) {
                    menuView.setTextColor(accentColor.getColor())
                } else {
                    item.title = SpannableString(item.title).apply {
                        setSpan(ForegroundColorSpan(accentColor.getColor()), 0, length, 0)
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setBackgroundColor(Color.WHITE)
    }
}
