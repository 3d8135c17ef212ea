/*
 * The EditText is created with the bar, but initialize is what adds it and wires it to report text
 * changes, so initialize must be called before the field is shown. The listener is read at each
 * change, so it may be set before or after initialize. focusInput and dismissKeyboard ask the
 * system input method manager to show or hide the keyboard for the field.
 */
package velrato.android.common.presentation.widget.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A search field that is always shown; every change of the text goes to the listener.
 */
class FixedSearchBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface Listener {
        fun onQueryChanged(query: String?)
    }

    private val editText = EditText(context).apply { isSingleLine = true }
    private var listener: Listener? = null

    /** The text typed so far. */
    val input: String get() = editText.text.toString()

    fun initialize() {
        // The parent check makes repeated calls harmless: the field is added and the watcher is
        // registered only once.
        if (editText.parent == null) {
            addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Fires for every change, including changes made through setText.
                    listener?.onQueryChanged(s?.toString())
                }
            })
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setHint(hintResId: Int) = editText.setHint(hintResId)

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setText(text: String?) = editText.setText(text)

    fun focusInput() {
        // The field takes focus first, because the keyboard is shown for the focused view.
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, 0)
    }

    fun dismissKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Leaves the field: the keyboard goes and the field loses focus. */
    fun collapse() {
        dismissKeyboard()
        editText.clearFocus()
    }
}
