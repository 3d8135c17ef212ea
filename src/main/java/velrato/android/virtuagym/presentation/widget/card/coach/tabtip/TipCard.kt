package velrato.android.virtuagym.presentation.widget.card.coach.tabtip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * A card with a tip: a title above a description; tapping it calls the listener given with the tip.
 */
class TipCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(descriptionView)
        })
    }

    fun setTip(title: String, description: String, listener: Listener) {
        titleView.text = title
        descriptionView.text = description
        setOnClickListener { listener.onClicked() }
        visibility = View.VISIBLE
    }

    /** Typeface styles (android.graphics.Typeface.NORMAL, BOLD, ...) of the title and the description. */
    fun setStyle(titleStyle: Int, descriptionStyle: Int) {
        titleView.setTypeface(titleView.typeface, titleStyle)
        descriptionView.setTypeface(descriptionView.typeface, descriptionStyle)
    }

    interface Listener {
        fun onClicked()
    }
}
