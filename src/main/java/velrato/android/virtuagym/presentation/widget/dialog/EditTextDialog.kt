/*
 * An OK/Cancel dialog with one text field. Text, hint, length limit, line count and input type are
 * stored on the object first and applied in initViews. The keyboard is forced visible while the
 * dialog is shown and hidden again on dismiss.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.view.WindowManager
import com.belvevia.certificatetransparency.tintWith
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.dialog_edit_text.*

class EditTextDialog(context: Context, private val editTextListener: OkCancelDialog.Listener) :
		OkCancelDialog(context) {

	private var inputText: String? = null
	private var hint: String? = null
	// 0 means no length filter is installed.
	var maxLength = 0
	var maxLines = 1
	// 0 keeps the input type defined in the layout.
	private var inputType = 0

	init {
		listener = editTextListener
	}

	// Clears focus and hides the soft keyboard after dismissal, so it does not stay open over the
	// screen below.
	override fun dismiss() {
		super.dismiss()

		input.clearFocus()
		window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
	}

	override fun initViews() {
		input.setText(inputText)
		input.hint = hint
		if (maxLength > 0) {
			input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
		}
		if (inputType != 0) {
			input.inputType = inputType
		}
		input.setMaxLines(maxLines)

		// Tint the input background with the accent color
		input.background.tintWith(accentColor.color)

		// Select all text
		input.selectAll()

		// Show keyboard
		window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
	}

	// Reads the live field contents, not the inputText given at setup.
	fun getInputText(): String {
		return input.text.toString()
	}

	override fun getContentLayoutId(): Int {
		return R.layout.dialog_edit_text
	}

	fun setHint(hint: String) {
		this.hint = hint
	}

	fun setInputText(text: String) {
		this.inputText = text
	}
}
