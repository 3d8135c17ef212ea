/*
 * A frame layout card that loads its search-bar layout when it is constructed and lets callers set
 * the hint text on its search_hint text view.
 */
package velrato.android.virtuagym.presentation.widget.card.searchbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.virtuagym.client.android.R

class SearchBarCard(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        ViewRxDataHelpers.inflate(this, R.layout.widget_search_bar_card, true)
    }

    /**
     * Looks the view up on every call instead of keeping a reference.
     */
    fun setHint(text: String) {
        (findViewById<TextView>(R.id.search_hint)).hint = text
    }
}
