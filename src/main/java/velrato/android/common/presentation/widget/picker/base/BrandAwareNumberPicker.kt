/*
 * Recolors NumberPicker's selection divider with the injected accent color and reaches its private
 * input field by reflection for keyboard, IME action and focus setup. Injection runs first in init
 * because the divider color reads accentColor, and each reflective step is caught so that a
 * missing field only drops that extra.
 */
package velrato.android.common.presentation.widget.picker.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.keyboard.SimpleEditorActionListener
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.logging.Logger
import java.util.Random
import javax.inject.Inject

/**
 * A [NumberPicker] that uses the accent color for its divider and gives access to its input field.
 */
abstract class BrandAwareNumberPicker(
    context: Context?,
    attrs: AttributeSet?
) : NumberPicker(context, attrs) {

    init {
        CommonInjector
            .getComponent(this)
            .inject(this)

        setDividerColor(accentColor.getColor())
        try {
            // A failed field lookup is ignored and leaves the input's id unchanged.
            editText.setId(Random().nextInt())
        } catch (ignored: Exception) { }
    }

    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    /**
     * Its null initializer runs after the init block, so it only holds formatters set later, such
     * as those set in subclass init blocks.
     */
    var textFormatter: NumberPicker.Formatter? = null

    /**
     * Get the edit text of the number picker
     */
    private val editText: EditText
        get() {
            // The lookup runs on every access and throws if the private field is absent, which is
            // why each caller wraps it in try.
            val findField = NumberPicker::class.java.getDeclaredField("mInputText")
            findField.isAccessible = true
            return findField.get(this) as EditText
        }

    private fun setDividerColor(color: Int) {
        val fields = NumberPicker::class.java.declaredFields
        for (field in fields) {
            // Only NumberPicker's own declared fields are scanned; if none matches, the default
            // divider stays.
            if (field.name == "mSelectionDivider") {
                field.isAccessible = true
                try {
                    field.set(this, ColorDrawable(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                break
            }
        }
    }

    /**
     * Open soft keyboard to allow the user to type the value
     */
    fun showSoftKeyboard() {
        try {
            softKeyboardController.showKeyboard(editText)
        } catch (e: Exception) {
            Logger.recordException(e)
        }

    }

    /**
     * Keeps the formatter and removes the input filters of the edit text.
     */
    override fun setFormatter(formatter: NumberPicker.Formatter) {
        super.setFormatter(formatter)
        textFormatter = formatter
        try {
            val editText = editText
            editText.setFilters(arrayOf<InputFilter>())
            // Padding is 50 raw pixels above and below, not density-scaled.
            editText.setPadding(0, 50, 0, 50)
        } catch (ignored: Exception) { }

    }

    fun setKeyboardActionListener(listener: SimpleEditorActionListener) {
        try {
            val editText = editText
            // The IME action shown on the keyboard is the one the listener's action names, so the
            // two stay paired.
            editText.setImeOptions(listener.action.getId())
            editText.setOnEditorActionListener(listener)
        } catch (e: Exception) {
            Logger.recordException(e)
        }

    }

    fun setNextFocusOn(inputId: Int) {
        try {
            val editText = editText
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            // Pressing Next then moves focus to the view whose id is inputId.
            editText.setNextFocusForwardId(inputId)
        } catch (ignored: Exception) { }

    }
}
