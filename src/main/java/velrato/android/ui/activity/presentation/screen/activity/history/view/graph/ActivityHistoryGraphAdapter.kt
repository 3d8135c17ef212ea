/*
 * Binds activity history items as the bars of a RecyclerView graph, and leaves the per-metric
 * maximum, the metric choice and the animation flag to subclasses. On each bind, onBindViewHolder
 * reads maxValue, metricIndex and animated once and asks the item for its value and label under
 * that metric. It then sizes the bar as a share of the maximum. Callers set items,
 * selectedPosition and the metric and then have the adapter rebind; the selected bar is opaque in
 * the primary color and the others are dimmed.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.dpToPx

import velrato.android.features.ui.activity.R

import kotlin.math.roundToInt

/**
 * Displays activity history items as the bars of a graph.
 */
abstract class ActivityHistoryGraphAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bars in display order; on bind, each bar's getValue and getLabel are read, and its
     * historyItem id serves as the stable id.
     */
    var items: List<ActivityHistoryGraphItem> = emptyList()

    /**
     * Compared with each holder's adapterPosition during bind to choose full or dimmed styling;
     * starts at -1.
     */
    var selectedPosition: Int = -1

    /**
     * @return the maximum value of the bars currently displayed, given the selected metric
     */
    abstract val maxValue: Float

    /**
     * @return the index of the metric to display
     */
    abstract var metricIndex: Int

    /**
     * @return should the graph be animated?
     */
    abstract var animated: Boolean

    init {
        // Must run before the adapter is attached to a RecyclerView, and with stable ids the
        // history item ids must be unique across items.
        setHasStableIds(true)
    }

    fun createViewHolder(parent: ViewGroup): ActivityHistoryGraphItemViewHolder {
        return ActivityHistoryGraphItemViewHolder(parent.inflate(R.layout.view_holder_activity_history_graph_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int) = items[position].historyItem.id.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActivityHistoryGraphItemViewHolder).apply {
            // Rounded up, so a bar whose value is no more than maxValue stays within the full
            // scale; a maxValue of 0 takes the zero-height branch below.
            val maxBarHeight = Math.ceil(maxValue.toDouble()).toInt()
            val item = items[position]
            val selectedPosition = selectedPosition
            val metricIndex = metricIndex
            val animated = animated

            // setup on tap listener
            bindClickListener()

            val value = item.getValue(metricIndex)
            val label = item.getLabel(metricIndex)

            // draw the bar itself
            val barWidth = 78f.dpToPx(itemView.context)
            itemView.findViewById<FrameLayout>(R.id.bar_progress).apply {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = 6.dpToPx(itemView.context).toFloat()
                shape.setColor(primaryColor.color)
                background = shape
            }

            // Example: a value of 30 with a maxValue of 59.2 gives a maxBarHeight of 60, so the
            // bar takes half of the 78 dp scale in pixels; the check keeps a zero maximum out of
            // the division.
            val pixelHeight = if (maxBarHeight > 0) {
                // the size of the progress bar is based on the percentage
                // of the maximum value of the selected metric
                ((value / maxBarHeight) * barWidth).roundToInt()
            } else {
                0
            }

            if (animated) {
                // some kind of neat animation of the progress bar moving up
                ValueAnimator.ofInt(itemView.findViewById<FrameLayout>(R.id.bar_progress).measuredHeight, pixelHeight).apply {
                    duration = 400
                    addUpdateListener { animation ->
                        itemView.findViewById<FrameLayout>(R.id.bar_progress).layoutParams.height = animation.animatedValue as Int
                        itemView.findViewById<FrameLayout>(R.id.bar_progress).requestLayout()
                    }
                }.start()
            } else {
                // just slap it in
                itemView.findViewById<FrameLayout>(R.id.bar_progress).layoutParams.height = pixelHeight
                itemView.findViewById<FrameLayout>(R.id.bar_progress).requestLayout()
            }

            // setup the value
            itemView.findViewById<TextView>(R.id.bar_value).text = label

            // labels longer than 4 characters get a smaller text size
            val itemTextSize = if (label.length > 4) {
                10.dpToPx(itemView.context).toFloat()
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.text_body_1).toFloat()
            }
            itemView.findViewById<TextView>(R.id.bar_value).setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)

            // setup the date
            itemView.findViewById<TextView>(R.id.date).text = StringBuilder().apply {
                append(item.historyItem.dateMonth)
                append(' ')
                append(item.historyItem.dateDay)
            }.toString()

            // tweaks for specific scenarios
            if (selectedPosition == adapterPosition) {
                itemView.findViewById<FrameLayout>(R.id.bar_progress).alpha = 1f
                itemView.findViewById<TextView>(R.id.bar_value).setTextColor(primaryColor.color)
                itemView.findViewById<TextView>(R.id.date).setTextColor(primaryColor.color)
            } else {
                itemView.findViewById<FrameLayout>(R.id.bar_progress).alpha = 0.5f
                itemView.findViewById<TextView>(R.id.bar_value).setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.fg_text_primary))
                itemView.findViewById<TextView>(R.id.date).setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.fg_text_tertiary))
            }
        }
    }

    /**
     * Every view type gets the same holder from createViewHolder, so viewType is ignored.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = createViewHolder(group)
        return viewHolder
    }
}
