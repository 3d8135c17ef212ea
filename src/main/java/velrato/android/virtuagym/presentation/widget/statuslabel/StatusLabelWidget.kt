/*
 * A view that shows a coloured status message: it inflates its layout, starts hidden, and becomes
 * visible only when updateLabel is called. Callers set message and statusColor first, then call
 * updateLabel, which copies the text, tints the background with the chosen StatusColor's colour
 * and shows the view.
 */
package velrato.android.virtuagym.presentation.widget.statuslabel

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.virtuagym.client.android.R

class StatusLabelWidget(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    var statusColor: StatusColor = StatusColor.POSITIVE

    var message = ""

    init {
        View.inflate(context, R.layout.widget_status_label, this)
        gone(this)
    }

    fun updateLabel() {
        findViewById<TextView>(R.id.label_message).text = message

        val color = ContextCompat.getColor(context, statusColor.colorId)

        findViewById<ConstraintLayout>(R.id.label_bg).backgroundTintList = ColorStateList.valueOf(color)

        visible(this)
    }

    /**
     * Each value maps to a colour resource that updateLabel resolves.
     */
    enum class StatusColor(@ColorRes val colorId: Int) {
        POSITIVE(velrato.android.coaching.R.color.positive),
        NEUTRAL(velrato.android.coaching.R.color.info),
        NEGATIVE(velrato.android.coaching.R.color.error)
    }
}
