/*
 * A Material Chip that colors its text, stroke and background from the brand's injected accent or
 * primary color. On creation it takes both colors from the application component behind the view
 * component. It then reads from the XML attributes whether the primary color is used and which
 * active style applies, and finishes by calling updateChipColors. updateChipColors and
 * applyStyleColors are both public, and each rewrites the text, stroke and background colors, so
 * the one called last sets the chip's look.
 */
package velrato.android.virtuagym.presentation.widget.chip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.readStyledAttributes
import com.belvevia.certificatetransparency.usesPrimaryColor
import com.google.android.material.chip.Chip

import dagger.internal.Preconditions

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class BrandAwareOutlinedChip(context: Context, attributeSet: AttributeSet) : Chip(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor

    private var usePrimaryColor: Boolean = false
    private var activeStyle: ActiveStateStyle = ActiveStateStyle.FILLED

    init {
        // The cast requires the view component to be this concrete type, otherwise a
        // ClassCastException is thrown while the view is being inflated.
        val component = Injector.getViewComponent(this) as DaggerFitnessViewComponent
        // The fields are set by hand from the application component, and checkNotNull throws with
        // the given message if either color is null.
        accentColor = Preconditions.checkNotNull(component.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
        primaryColor = Preconditions.checkNotNull(component.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method")
        usePrimaryColor = attributeSet.usesPrimaryColor(this.context)

        attributeSet.readStyledAttributes(this.context, R.styleable.BrandAwareOutlinedChip) {
            // The integer at index 0 of the styleable maps onto the enum order, so the default 0
            // gives FILLED and 1 gives OUTLINE; any other value makes the array lookup below
            // throw.
            val styleIndex = getInteger(0, 0)
            activeStyle = ActiveStateStyle.values()[styleIndex]
        }
        // This must run after usePrimaryColor and activeStyle are set, because it reads both of
        // them.
        updateChipColors()
    }

    fun setChipText(@StringRes textRedId: Int) {
        val text = resources.getString(textRedId)
        setChipText(text)
    }

    fun setChipText(text: String) {
        // Text shorter than four characters gets a space on each side to widen the chip, so "5k"
        // becomes " 5k ".
        val textWithPadding = if (text.length < 4) " $text " else text
        setText(textWithPadding)
    }

    @ColorInt
    private fun getSelectedColor(): Int {
        // The usesPrimaryColor attribute picks the primary color over the accent color.
        val color = if (usePrimaryColor) primaryColor else accentColor
        return color.color
    }

    fun applyStyleColors() {
        val selectedColor = getSelectedColor()
        if (activeStyle == ActiveStateStyle.FILLED) {
            // FILLED gets a translucent background of the brand color, since ColorDrawable scales
            // the color's alpha by 50/255; OUTLINE stays white.
            chipBackgroundColor = ColorStateList.valueOf(ColorDrawable(selectedColor).also { it.alpha = 50 }.color)
        } else {
            setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
        }

        setTextColor(selectedColor)
        chipStrokeColor = ColorStateList.valueOf(selectedColor)
    }

    fun updateChipColors() {
        // Any background set earlier by applyStyleColors is reset to white here.
        setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
        if (activeStyle == ActiveStateStyle.FILLED) {
            val selectedColor = getSelectedColor()
            setTextColor(selectedColor)
            chipStrokeColor = ColorStateList.valueOf(selectedColor)
        } else {
            // OUTLINE chips use the neutral tertiary text color for both text and stroke instead
            // of the brand color.
            val neutralColor: Int = ContextCompat.getColor(context, R.color.fg_text_tertiary)
            setTextColor(neutralColor)
            chipStrokeColor = ColorStateList.valueOf(neutralColor)
        }
    }

    enum class ActiveStateStyle {
        FILLED, OUTLINE
    }
}
