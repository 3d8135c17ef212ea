/*
 * Builds an outlined, toggleable button from XML attributes. The init block reads the text, icon,
 * color and sizing options, inflates the child layout into this ConstraintLayout and paints
 * everything in the default secondary color. Every color change goes through setColor, which tints
 * the border of the holder's GradientDrawable background, the icon and the text together. Clicks
 * on the holder are wired only once setOnCheckedChangeListener is called; each click flips the
 * checked flag through setButtonState and then reports the new state.
 */
package velrato.android.virtuagym.presentation.widget.outlinedimagebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.readStyledAttributes
import velrato.virtuagym.client.android.R
import java.util.HashMap
import java.util.Locale

/**
 * Usage:
 *
 * ``` xml
 * <velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
 *          android:id="@+id/start_button"
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          app:button_icon="@drawable/ic_info"
 *          app:button_text="Some text"/>
 * ```
 *
 * @attr button_icon The icon to display in the button.
 * @attr button_text The text to display in the button.
 * @attr active_color The color applied on the icon and border when the button is active. If not defined R.color.accent will be used.
 * @attr checkable Whether the button can be deselected again after it was selected.
 */

class SelectableOutlinedImageButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Called after each click on the button holder with the state that click left the button in;
     * on a non-checkable button that state stays true.
     */
    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }

    private var icon: Drawable? = null
    private var text: String? = null
    private var activeColor: Int = velrato.android.coaching.R.color.accent
    /**
     * When false, a click can select the button but never deselect it; see setButtonState.
     */
    private var checkable: Boolean = false
    /**
     * Zero means the line limit from the inflated layout is kept.
     */
    private var maxLines: Int = 0
    private var checked: Boolean = false
    private var allCaps: Boolean = false
    /**
     * Pixel size from getDimension; zero keeps the layout's text size.
     */
    private var textSize : Float = 0f

    /**
     * Filled lazily by findCachedViewById and keyed by view id.
     */
    private var viewCache: HashMap<Int, View> = HashMap()

    init {
        // Attributes are read before the text is set below, so formatText already knows allCaps.
        attrs.readStyledAttributes(getContext(), R.styleable.SelectableOutlinedImageButton) {
            text = getString(R.styleable.SelectableOutlinedImageButton_button_text)
            maxLines = getInt(R.styleable.SelectableOutlinedImageButton_max_lines, 0)
            icon = getDrawable(R.styleable.SelectableOutlinedImageButton_button_icon)
            activeColor = getInt(R.styleable.SelectableOutlinedImageButton_active_color, resources.getColor(velrato.android.coaching.R.color.accent))
            checkable = getBoolean(R.styleable.SelectableOutlinedImageButton_checkable, false)
            textSize = getDimension(R.styleable.SelectableOutlinedImageButton_button_text_size, 0f)
            allCaps = getBoolean(R.styleable.SelectableOutlinedImageButton_button_text_all_caps, false)
        }

        // Inflates the children into this view; the ids used below resolve only after this call.
        View.inflate(context, R.layout.widget_selectable_outlined_image_button, this)

        if (icon != null) {
            (findCachedViewById<ImageView>(R.id.icon)).setImageDrawable(icon)
            findCachedViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            (findCachedViewById<ImageView>(R.id.icon)).setColorFilter(resources.getColor(velrato.android.coaching.R.color.fg_text_secondary))
        }

        if (text != null) {
            findCachedViewById<TextView>(R.id.text_view).text = formatText(text!!)
        }

        if (maxLines > 0) {
            findCachedViewById<TextView>(R.id.text_view).maxLines = maxLines
        }

        if (textSize > 0) {
            // COMPLEX_UNIT_PX is used because getDimension has already converted the attribute to
            // pixels; passing sp would scale the size a second time.
            findCachedViewById<TextView>(R.id.text_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Paints border, icon and text in fg_text_secondary, so a new button starts out looking
        // unchecked.
        applyDefaultColor()
    }

    /**
     * Selecting always succeeds and paints activeColor. Deselecting happens only when checkable is
     * true; otherwise checked stays true and the color is left as it is. Example: with checkable
     * false and checked true, a click passes false and nothing changes.
     */
    private fun setButtonState(isChecked: Boolean) {
        if (isChecked) {
            checked = isChecked
            setColor(activeColor)
        } else if (checkable) {
            checked = isChecked
            applyDefaultColor()
        }
    }

    private fun setColor(color: Int) {
        val buttonContainer = findCachedViewById<ConstraintLayout>(R.id.button_holder)
        // The holder's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val drawable = buttonContainer.background as GradientDrawable
        val strokeWidth = resources.getDimension(R.dimen.outlined_button_stroke_width).toInt()
        drawable.setStroke(strokeWidth, color)

        findCachedViewById<ImageView>(R.id.icon).setColorFilter(color)
        findCachedViewById<TextView>(R.id.text_view).setTextColor(color)
    }

    /**
     * Sets the state from code, ignoring the checkable rule and without calling the listener, so
     * it can uncheck a non-checkable button.
     */
    fun setChecked(isChecked: Boolean) {
        checked = isChecked
        if (checked) {
            setColor(activeColor)
        } else {
            applyDefaultColor()
        }
    }

    fun applyDefaultColor() {
        val defaultColor = resources.getColor(velrato.android.coaching.R.color.fg_text_secondary)
        setColor(defaultColor)
    }

    /**
     * Uppercases the text with the device's default locale when allCaps was set in XML; both init
     * and setText pass their text through here.
     */
    fun formatText(text: String) : String {
        return if (allCaps) {
            text.toUpperCase(Locale.getDefault())
        } else {
            text
        }
    }

    /**
     * Only stores the color. A button that is already checked keeps its old color until it is
     * checked again.
     */
    fun setActiveColor(activeColor: Int) {
        this.activeColor = activeColor
    }

    /**
     * Replaces the holder's click listener, so only the listener passed last gets callbacks. The
     * state is updated before the callback, so the listener sees the new value.
     */
    fun setOnCheckedChangeListener(listener: OnCheckChangedListener) {
        findCachedViewById<ConstraintLayout>(R.id.button_holder).setOnClickListener {
            setButtonState(!checked)
            listener.onCheckChanged(checked)
        }
    }

    fun setText(text: String) {
        findCachedViewById<TextView>(R.id.text_view).text = formatText(text)
    }

    /**
     * The first lookup for each id is stored and reused. The cast is unchecked, so asking for the
     * wrong view type fails with ClassCastException at the caller.
     */
    fun <T : View> findCachedViewById(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }
}
