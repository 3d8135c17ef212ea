/*
 * Shows a settings row with a title, an optional subtitle and a divider, configured from XML
 * attributes at construction. The init block reads the attributes, inflates the layout into this
 * view and applies them. Afterwards, the setters change the texts, while enable and disable toggle
 * clickability and dim the title and subtitle. Child views are looked up once each and kept in
 * viewCache.
 */
package velrato.android.virtuagym.presentation.widget.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.readStyledAttributes
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible
import velrato.virtuagym.client.android.R
import java.util.HashMap

class SettingsItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var title: String? = null
    private var subtitle: String? = null
    private var showDivider: Boolean = false

    private var viewCache: HashMap<Int, View> = HashMap()

    init {
        attrs.readStyledAttributes(getContext(), R.styleable.SettingsItemView) {
            title = getString(R.styleable.SettingsItemView_item_title)
            subtitle = getString(R.styleable.SettingsItemView_item_subtitle)
            // The divider is shown unless show_divider is set to false.
            showDivider = getBoolean(R.styleable.SettingsItemView_show_divider, true)
        }

        View.inflate(context, R.layout.widget_settings_item, this)
        // Assigned even when the attribute is missing, in which case the title text is cleared.
        findCachedViewById<TextView>(R.id.title).text = title
        if (subtitle != null) {
            // Goes through setSubtitle so that the subtitle view is made visible only when a
            // subtitle exists.
            setSubtitle(subtitle!!)
        }
        if (showDivider) {
            findCachedViewById<View>(R.id.divider).visible()
        } else {
            findCachedViewById<View>(R.id.divider).invisible()
        }
    }

    /**
     * Only blocks clicks and fades both texts to a quarter opacity. Android's setOnClickListener
     * makes a view clickable again, so call this after the listener is attached.
     */
    fun disable() {
        isClickable = false
        findCachedViewById<TextView>(R.id.title).alpha = 0.25f
        findCachedViewById<TextView>(R.id.subtitle).alpha = 0.25f
    }

    fun enable() {
        isClickable = true
        findCachedViewById<TextView>(R.id.title).alpha = 1.0f
        findCachedViewById<TextView>(R.id.subtitle).alpha = 1.0f
    }

    fun setSubtitle(subtitle: String) {
        findCachedViewById<TextView>(R.id.subtitle).text = subtitle
        findCachedViewById<TextView>(R.id.subtitle).visible()
    }

    fun setTitle(title: String) {
        findCachedViewById<TextView>(R.id.title).text = title
        findCachedViewById<TextView>(R.id.title).visible()
    }

    /**
     * Caches the first lookup for each id; the cast is unchecked.
     */
    fun <T : View> findCachedViewById(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }

}
