/*
 * The field is built and added in the constructor, and injection is skipped in edit mode. A text
 * watcher sends each new text to the query listener and reports a cleared field to the toolbar
 * listener. The keyboard action reports a search and remembers its query, and setSearchActive and
 * open show or hide the field and tell the toolbar listener.
 */
package velrato.android.common.presentation.widget.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A search field that can be opened and closed; text changes go to the query listener and the
 * keyboard's search action to the toolbar search listener.
 */
class SearchBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface OnQueryTextChangedListener {
        fun onQueryTextChanged(query: String?)
    }

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dimensionConverter: DimensionConverter

    var listener: ToolbarSearchListener? = null
    private var queryListener: OnQueryTextChangedListener? = null
    /**
     * Query of the last search action. It is null until the first search, so the first search is
     * never marked as repeated.
     */
    private var lastSubmitted: String? = null
    private val editText = EditText(context).apply { isSingleLine = true; imeOptions = EditorInfo.IME_ACTION_SEARCH }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectSearchBar(this)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                queryListener?.onQueryTextChanged(s?.toString())
                // Fires whenever the text becomes empty, whether the user deletes the last
                // character or setText clears the field.
                if (s.isNullOrEmpty()) listener?.onClear()
            }
        })
        // Any editor action counts as a search, whatever its id. Searching "yoga" twice passes
        // true the second time, and then searching "run" passes false. Returning true marks the
        // action as handled.
        editText.setOnEditorActionListener { _, _, _ ->
            val query = editText.text.toString()
            listener?.onSearch(query, query == lastSubmitted)
            lastSubmitted = query
            true
        }
    }

    fun setOnQueryTextChangedListener(listener: OnQueryTextChangedListener) {
        queryListener = listener
    }

    fun initWithAccentColor() {
        editText.setTextColor(primaryColor.getColor())
    }

    /** Lets the field use the whole width of the bar. */
    fun fullWidthSearchBar() {
        editText.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setHint(hintResId: Int) = editText.setHint(hintResId)

    fun setText(text: String?) = editText.setText(text)

    /** Shows or hides the search field. */
    fun setSearchActive(active: Boolean) {
        editText.visibility = if (active) View.VISIBLE else View.GONE
        // The listener is told on every call, even when the visibility does not change.
        if (active) listener?.onOpen() else listener?.onClose()
    }

    /** Opens the field, giving it the focus when asked to. */
    fun open(requestFocus: Boolean) {
        setSearchActive(true)
        // Focus is requested after the field is made visible, because a gone view cannot take
        // focus.
        if (requestFocus) editText.requestFocus()
    }
}
