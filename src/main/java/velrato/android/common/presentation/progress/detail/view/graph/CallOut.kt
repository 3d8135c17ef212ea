/*
 * Shows a floating bubble over a graph with a primary and secondary value plus edit and delete
 * buttons, placed next to an anchor point. positionCallOut stores the anchor, and every global
 * layout pass re-reads the measured size and repositions at that same anchor. Horizontally the
 * bubble aligns to the left edge, the right edge or the centre of the anchor. Vertically it goes
 * above the anchor unless there is no room, and the background drawable is picked to match that
 * combination. Button clicks go to an optional Listener.
 */
package velrato.android.common.presentation.progress.detail.view.graph

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.features.common.R

class CallOut(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * The anchor is kept so the layout listener can reposition after the size changes.
     */
    private var anchorX = 0f
    private var anchorY = 0f
    /**
     * Cached size; it stays zero until the first layout pass, so an earlier positionCallOut call
     * works with a zero-sized bubble.
     */
    private var measuredWidth = 0f
    private var measuredHeight = 0f
    private var listener: Listener? = null
    val calloutContainer: LinearLayout
    val primaryValue: TextView
    val secondaryValue: TextView
    val modifyControls: LinearLayout

    init {
        val layout = View.inflate(context, R.layout.callout, null)
        calloutContainer = layout.findViewById(R.id.callout_container)
        primaryValue = layout.findViewById(R.id.primary_value)
        secondaryValue = layout.findViewById(R.id.secondary_value)
        modifyControls = layout.findViewById(R.id.modify_controls)
        addView(layout)

        // The size is only known after layout, so each pass refreshes it and re-runs the placement
        // with the last anchor.
        viewTreeObserver.addOnGlobalLayoutListener {
            measuredHeight = getMeasuredHeight().toFloat()
            measuredWidth = getMeasuredWidth().toFloat()
            positionCallOut(anchorX, anchorY)
        }

        layout.findViewById<ImageView>(R.id.edit).setOnClickListener {
            listener?.onEditClicked()
        }

        layout.findViewById<ImageView>(R.id.delete).setOnClickListener {
            listener?.onDeleteClicked()
        }

        val color = ContextCompat.getColor(context, R.color.fg_text_secondary)
        layout.findViewById<ImageView>(R.id.edit).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        layout.findViewById<ImageView>(R.id.delete).setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun positionCallOut(x: Float, y: Float) {
        anchorX = x
        anchorY = y

        // Example: width 200 and anchorX 500, away from both edges, gives x = 500 - 100 = 400,
        // which centres the bubble.
        val calloutX = when {
            isOnLeftEdge(anchorX) -> anchorX
            isOnRightEdge(anchorX) -> anchorX - measuredWidth
            else -> anchorX - measuredWidth / 2
        }

        // The content_spacing dimension in pixels, used as the gap between the anchor and the
        // bubble.
        val background = resources.getDimensionPixelSize(R.dimen.content_spacing)
        val calloutY = when {
            // Example: height 100, gap 16 and anchorY 300 give 300 < 116, which is false, so y =
            // 300 - 100 - 16 = 184, above the anchor.
            isAboveAnchor(anchorY) -> {
                anchorY + background
            }
            else -> {
                anchorY - measuredHeight - background.toFloat()
            }
        }

        // Uses the same edge and vertical tests as the placement, so the background variant always
        // matches the side the bubble is on.
        val drawable = when {
            isOnLeftEdge(anchorX) -> if (isAboveAnchor(anchorY)) R.drawable.callout_left_top else R.drawable.callout_left_bottom
            isOnRightEdge(anchorX) -> if (isAboveAnchor(anchorY)) R.drawable.callout_right_top else R.drawable.callout_right_bottom
            else -> if (isAboveAnchor(anchorY)) R.drawable.callout_middle_top else R.drawable.callout_middle_bottom
        }

        this.x = calloutX
        this.y = calloutY
        calloutContainer.setBackgroundResource(drawable)
    }

    fun isOnRightEdge(anchorX: Float): Boolean {
        // The threshold uses the full display width from display metrics, not the parent's width,
        // minus half the bubble and keyline2.
        return anchorX > context.resources.displayMetrics.widthPixels - measuredWidth / 2 - resources.getDimensionPixelSize(R.dimen.keyline2)
    }

    fun isOnLeftEdge(anchorX: Float): Boolean {
        return anchorX < measuredWidth / 2 + resources.getDimensionPixelSize(R.dimen.content_spacing)
    }

    /**
     * True when the space above the anchor is smaller than the bubble's height plus the gap;
     * callers then place the bubble below the anchor.
     */
    fun isAboveAnchor(anchorY: Float): Boolean {
        val background = resources.getDimensionPixelSize(R.dimen.content_spacing).toFloat()
        return anchorY < measuredHeight + background
    }

    interface Listener {
        fun onEditClicked()
        fun onDeleteClicked()
    }

    /**
     * Passing null clears the listener, after which edit and delete clicks do nothing.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPrimaryValue(primaryValue: String?) {
        this.primaryValue.text = primaryValue
    }

    fun setSecondaryValue(secondaryValue: String?) {
        this.secondaryValue.text = secondaryValue
    }
}
