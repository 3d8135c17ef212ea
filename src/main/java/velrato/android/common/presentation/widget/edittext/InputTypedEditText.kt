package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field inside RoundedCornersInputEditText: takes its input filters as an array and
 * reports the keyboard's done action.
 */
class InputTypedEditText(context: Context, attributeSet: AttributeSet?) : AppCompatEditText(context, attributeSet) {

    enum class CustomInputType { EMAIL, PASSWORD, NUMBER }

    fun setInputFilters(inputFilters: Array<InputFilter>) {
        filters = inputFilters
    }

    /** The listener answers whether it handled the done action. */
    fun setActionDoneListener(listener: () -> Boolean) {
        setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_DONE && listener() }
    }
}
