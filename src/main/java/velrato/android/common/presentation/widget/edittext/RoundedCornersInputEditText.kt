/*
 * Builds a titled input box from an inflated layout, styled from XML attributes, with optional
 * mandatory text, an error state and an info icon that opens a message dialog. The constructor
 * reads attributes into fields, inflates the layout, injects dependencies and then pushes the
 * fields into child views. Later calls reach those children through findCachedView, which memoises
 * lookups by id. Error and mandatory text share the space under the box: showError hides the
 * mandatory message and clearError restores it, while updateEndPadding makes room for the error
 * icon.
 */
package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.readStyledAttributes
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.common.R
import java.util.HashMap
import javax.inject.Inject

class RoundedCornersInputEditText(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Set by the injector in init; only the info icon's click handler reads it.
     */
    @Inject lateinit var dialogFactory: DialogFactory

    private var titleText: String? = null

    private var titleTextColor: Int? = null

    private var inputTextColor: Int? = null

    private var inputHintTextColor: Int? = null

    private var inputBackgroundColor: Int? = null

    private var infoText: String? = null

    private var hint: String? = null

    private var mandatoryText: String? = null

    private var errorText: String? = null

    /**
     * Created on first lookup; maps view ids to found children so repeated calls skip
     * findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The error line and icon show even when errorText is null; only the message row depends on
     * it. The mandatory message is hidden so the two texts never overlap.
     */
    private fun showError() {
        findCachedView<ImageView>(R.id.error_line).visible()
        findCachedView<ImageView>(R.id.error_icon).visible()
        findCachedView<TextView>(R.id.mandatory_message).gone()
        if (errorText != null) {
            findCachedView<TextView>(R.id.error_message).text = errorText
            findCachedView<TextView>(R.id.error_message).visible()
        } else {
            findCachedView<TextView>(R.id.error_message).gone()
        }
        updateEndPadding(true)
    }

    /**
     * Sets an error to be displayed underneath the input box.
     *
     * @param errorTextResId text resource to display
     */
    fun setErrorResource(@StringRes errorTextResId: Int) {
        errorText = resources.getString(errorTextResId)
        showError()
    }

    /**
     * Sets an error to be displayed underneath the input box.
     *
     * @param message text to display
     */
    fun setErrorMessage(message: String) {
        errorText = message
        showError()
    }

    /**
     * Only ever shows the mandatory message; with null text it leaves the view untouched, so after
     * showError it stays hidden.
     */
    private fun updateMandatoryMessage() {
        if (mandatoryText != null) {
            findCachedView<TextView>(R.id.mandatory_message).text = mandatoryText
            findCachedView<TextView>(R.id.mandatory_message).visible()
        }
    }

    /**
     * Exposes the inner field typed as a plain EditText.
     */
    fun getEditText(): EditText {
        return findCachedView(R.id.edit_text_input)
    }

    fun setInputFilters(inputFilters: Array<InputFilter>) {
        findCachedView<InputTypedEditText>(R.id.edit_text_input).setInputFilters(inputFilters)
    }

    /**
     * Each case assigns the whole inputType, so flags from an earlier call do not carry over.
     */
    fun setInputTypes(inputType: InputTypedEditText.CustomInputType) {
        val editText: InputTypedEditText = findCachedView(R.id.edit_text_input)
        when (inputType) {
            InputTypedEditText.CustomInputType.EMAIL -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputTypedEditText.CustomInputType.PASSWORD -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                // A password variation makes Android draw the field in a monospace face; this
                // restores the default typeface while the transformation still masks characters.
                editText.typeface = Typeface.DEFAULT
            }
            InputTypedEditText.CustomInputType.NUMBER -> editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    fun setMandatoryText(@StringRes textId: Int) {
        mandatoryText = resources.getString(textId)
        updateMandatoryMessage()
    }

    fun setMandatoryText(text: String) {
        mandatoryText = text
        updateMandatoryMessage()
    }

    fun setOnActionDoneListener(listener: () -> Boolean) {
        findCachedView<InputTypedEditText>(R.id.edit_text_input).setActionDoneListener(listener)
    }

    /**
     * Reverses showError: hides the error views, re-shows any mandatory text and shrinks the end
     * padding back to one keyline.
     */
    fun clearError() {
        errorText = null
        findCachedView<ImageView>(R.id.error_line).gone()
        findCachedView<ImageView>(R.id.error_icon).gone()
        findCachedView<TextView>(R.id.error_message).gone()
        updateMandatoryMessage()

        updateEndPadding(false)
    }

    /**
     * Adds right padding to the input box when the error icon is showing.
     *
     * @param isError true if input contains an error
     */
    private fun updateEndPadding(isError: Boolean) {
        // Example: with keyline1 at 16 px and an icon size of 24 px, an error gives 16 + (24 + 16)
        // = 56 px of end padding, otherwise 16 px; the other three edges are kept.
        val offset = resources.getDimension(R.dimen.keyline1)
        val padding =
            if (isError) {
                val errorIconWidth = resources.getDimension(R.dimen.edit_text_icon_size) + offset
                offset + errorIconWidth
            } else {
                offset
            }

        findCachedView<InputTypedEditText>(R.id.edit_text_input).let { editText ->
            editText.setPadding(editText.paddingLeft, editText.paddingTop, padding.toInt(), editText.paddingBottom)
        }
    }

    /**
     * Does nothing for null or empty text. The click handler reads infoText at click time, so a
     * later setInfoText changes the dialog message.
     */
    private fun updateInfoIcon() {
        infoText?.let {
            if (it.isNotEmpty()) {
                findCachedView<ImageView>(R.id.info_icon).visible()
                findCachedView<ImageView>(R.id.info_icon).enlargeTouchArea()
                findCachedView<ImageView>(R.id.info_icon).setOnClick {
                    dialogFactory.createMessageDialog(infoText!!).show()
                }
            }
        }
    }

    /**
     * Falls back to an empty string when no info text was given.
     */
    fun getInfoText(): String {
        return infoText ?: ""
    }

    fun setInfoText(text: String) {
        infoText = text
        updateInfoIcon()
    }

    fun getInputText(): String {
        return findCachedView<InputTypedEditText>(R.id.edit_text_input).text.toString()
    }

    fun setInputText(text: String) {
        findCachedView<InputTypedEditText>(R.id.edit_text_input).setText(text)
    }

    /**
     * Order matters: fields are filled from attributes before inflating, children exist only after
     * inflate, and injection comes before updateInfoIcon registers a handler that uses
     * dialogFactory.
     */
    init {
        // Every colour lookup falls back to a colour resource, so the four colour fields are
        // non-null after this block; string attributes stay null when absent.
        attrs.readStyledAttributes(context, R.styleable.RoundedCornersInputEditText) {
            titleText = getString(R.styleable.RoundedCornersInputEditText_title_text)
            titleTextColor = getColor(R.styleable.RoundedCornersInputEditText_title_textColor, ContextCompat.getColor(context, R.color.fg_text_primary))
            infoText = getString(R.styleable.RoundedCornersInputEditText_info_text)
            hint = getString(R.styleable.RoundedCornersInputEditText_hint)
            mandatoryText = getString(R.styleable.RoundedCornersInputEditText_mandatory_text)
            inputTextColor = getColor(R.styleable.RoundedCornersInputEditText_input_textColor, ContextCompat.getColor(context, R.color.fg_text_secondary))
            inputHintTextColor = getColor(R.styleable.RoundedCornersInputEditText_input_hintTextColor, ContextCompat.getColor(context, R.color.fg_text_primary))
            inputBackgroundColor = getColor(R.styleable.RoundedCornersInputEditText_input_backgroundColor, ContextCompat.getColor(context, R.color.off_white))
        }
        inflate(context, R.layout.widget_rounded_corners_input_edit_text, this)
        CommonInjector.from(this).inject(this)

        // The title keeps its layout state unless a title_text attribute was given.
        titleText?.let {
            findCachedView<TextView>(R.id.title).text = it
            findCachedView<TextView>(R.id.title).visible()
        }

        titleTextColor?.let { findCachedView<TextView>(R.id.title).setTextColor(it) }
        inputTextColor?.let { findCachedView<InputTypedEditText>(R.id.edit_text_input).setTextColor(it) }
        inputHintTextColor?.let { findCachedView<InputTypedEditText>(R.id.edit_text_input).setHintTextColor(it) }
        inputBackgroundColor?.let {
            val editText: EditText = findCachedView(R.id.edit_text_input)
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views sharing that background.
            editText.background.mutate().tintWith(it)
        }
        updateInfoIcon()
        hint?.let { findCachedView<InputTypedEditText>(R.id.edit_text_input).hint = it }
        updateMandatoryMessage()
        findCachedView<InputTypedEditText>(R.id.edit_text_input).isSingleLine = true
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }
}
