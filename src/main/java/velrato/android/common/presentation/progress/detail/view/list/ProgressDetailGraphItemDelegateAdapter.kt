/*
 * Draws the graph row of the progress detail list and handles taps on its chart. Each ViewHolder
 * injects its formatters, colours the chart and wires the chart and call-out listeners once.
 * bindViewHolder then feeds the item's day entries to the chart, picks the right-axis formatter,
 * shows or hides the edit controls, and fills the current value and delta texts. A tap maps the
 * touch x to the nearest entry, stores the matching metric as selectedMetric and shows the
 * call-out there. Edit and delete in the call-out pass selectedMetric to Listener, so item and
 * selectedMetric are the state shared between binding and these callbacks.
 */
package velrato.android.common.presentation.progress.detail.view.list

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.visible
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.common.presentation.progress.detail.model.graph.ChartYAxisDurationFormatter
import velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter
import velrato.android.common.presentation.progress.detail.view.graph.CallOut
import velrato.android.common.presentation.progress.detail.view.graph.GraphListener
import velrato.android.common.presentation.progress.detail.view.graph.ProgressTrackerLineGraph
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.common.R
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlin.math.roundToInt

class ProgressDetailGraphItemDelegateAdapter(private val listener: ProgressDetailGraphItemDelegateAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_progress_detail_graph_item)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate gets a holder or item of another
        // type.
        val viewHolder = holder as ViewHolder
        val graphItem = item as ProgressDetailGraphItem
        // Must be set before anything below, because showMetric and the tap handler read
        // item.definition and item.bodyMetrics.
        viewHolder.item = graphItem

        val graph = viewHolder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph)
        graph.showGraphEntries(graphItem.graphDayEntries, graphItem.timeFrame)
        // Non-duration metrics get a null formatter, so a recycled holder does not keep the
        // duration formatter from an earlier bind.
        if (viewHolder.item!!.definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            viewHolder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).axisRight.valueFormatter = viewHolder.chartYAxisDurationFormatter
        } else {
            viewHolder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).axisRight.valueFormatter = null
        }

        // The call-out's modify controls, which lead to edit and delete, are shown only for
        // editable items.
        if (graphItem.isEditable) {
            viewHolder.itemView.findViewById<CallOut>(R.id.call_out).modifyControls.visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<CallOut>(R.id.call_out).modifyControls.visibility = View.GONE
        }

        // A selection outlives a rebind of the same holder, so it is looked up again by timestamp
        // in the new list. If the user had selected a metric and the list is refreshed, a metric
        // with the same timestamp refreshes the call-out text; if none is left, the call-out is
        // hidden and selectedMetric becomes null. With no earlier selection nothing changes.
        val originalSelection = viewHolder.selectedMetric
        if (originalSelection != null) {
            viewHolder.selectedMetric = graphItem.bodyMetrics.firstOrNull { it.timestamp!!.matches(originalSelection.timestamp) }
            if (viewHolder.selectedMetric != null) {
                // Only the call-out text is refreshed; its position stays where the last tap put
                // it.
                viewHolder.showMetric(viewHolder.selectedMetric!!)
            } else {
                viewHolder.hideCallOut()
            }
        }

        val latestLoggedBodyMetric = graphItem.latestLoggedBodyMetric
        // Shows "-" when no metric has been logged yet.
        val latestValue = latestLoggedBodyMetric?.let { viewHolder.valueUnitFormatter.format(it, graphItem.definition) } ?: "-"
        viewHolder.itemView.findViewById<TextView>(R.id.current_value).text = latestValue

        val bodyMetrics = graphItem.bodyMetrics
        val definition = graphItem.definition
        // A delta needs at least two metrics; with fewer no delta is shown. The list's
        // first entry is the start and its last entry the latest.
        val delta = if (bodyMetrics.size >= 2) {
            val startingBodyMetric = bodyMetrics.first()
            val latestBodyMetric = bodyMetrics.last()

            // Both ends go through the same unit-system conversion before subtracting, so the
            // delta is in display units; a first value of 80 and a last of 77 give -3.
            val startingBodyMetricValue = viewHolder.bodyMetricUnitSystemConverter.convertValue(startingBodyMetric, definition)
            val latestBodyMetricValue = viewHolder.bodyMetricUnitSystemConverter.convertValue(latestBodyMetric, definition)

            latestBodyMetricValue - startingBodyMetricValue
        } else {
            null
        }

        // The formatted delta is followed by the time frame's sinceTimeAgo text; with no delta the
        // view gets an empty string.
        val deltaValue = delta?.let {
            val deltaValue = viewHolder.deltaValueFormatter.formatDelta(it, graphItem.definition)
            val timeFrame = graphItem.timeFrame

            if (timeFrame != null) {
                "$deltaValue ${timeFrame.sinceTimeAgo}"
            } else {
                deltaValue
            }
        } ?: ""

        viewHolder.itemView.findViewById<BrandAwareTextView>(R.id.delta).text = deltaValue
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These are filled by CommonInjector in init and must not be read before injection.
         */
        @Inject lateinit var chartYAxisDurationFormatter: ChartYAxisDurationFormatter
        @Inject lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter
        @Inject lateinit var deltaValueFormatter: DeltaValueFormatter
        @Inject lateinit var dateFormatter: DateFormatter
        @Inject lateinit var accentColor: AccentColor
        @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

        /**
         * Left unset until the first bind; a callback reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: ProgressDetailGraphItem
        /**
         * The metric shown in the call-out, set by a tap and re-resolved on rebind; edit and
         * delete act on it.
         */
        var selectedMetric: BodyMetric? = null

        init {
            // Injection has to come first because the next lines read accentColor.
            CommonInjector.getViewComponent(itemView).inject(this@ViewHolder)

            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setLineColor(accentColor.color)
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setFillColor(accentColor.color)
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setPointColor(accentColor.color)
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setListener(object : GraphListener {
                // The call-out is hidden when a gesture ends or is cancelled.
                override fun onGestureEnded() {
                    hideCallOut()
                }

                override fun onGestureCancelled() {
                    hideCallOut()
                }

                override fun onChartTapped(event: MotionEvent?) {
                    val x = event!!.x
                    val graph = itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph)
                    val entries = graph.entryDataSet.values

                    // pixelsToValue converts the array in place from pixels to chart values; only
                    // x is used, so y is a dummy 0f.
                    val values = floatArrayOf(x, 0f)
                    graph.getTransformer(YAxis.AxisDependency.RIGHT).pixelsToValue(values)
                    val xValue = values[0].roundToInt()

                    // Binary search for the entry whose x value is closest to the tapped position
                    var nearestEntry: Entry? = null
                    var nearestDistance = Integer.MAX_VALUE
                    var low = 0
                    var high = entries.size - 1
                    // With no entries the loop never runs, nearestEntry stays null, and the
                    // tap is ignored.
                    while (low <= high) {
                        val middle = (high + low) / 2
                        val entry = entries[middle]
                        val entryX = entry.x.toInt()
                        // The search assumes entries sorted by x and keeps the smallest distance
                        // seen on its path. For entries at x 0, 2, 5, 9 and a tap at 6: middle 1
                        // (x 2, distance 4) moves low to 2, middle 2 (x 5, distance 1) moves low
                        // to 3, middle 3 (x 9, distance 3) moves high to 2, so x 5 wins.
                        val distance = Math.abs(xValue - entryX)
                        if (distance < nearestDistance) {
                            nearestEntry = entry
                            nearestDistance = distance
                        }
                        if (xValue < entryX) {
                            high = middle - 1
                        } else if (xValue > entryX) {
                            low = middle + 1
                        } else {
                            // An exact match has distance 0, so searching further cannot improve
                            // it.
                            break
                        }
                    }
                    if (nearestEntry == null) return

                    // The entry's position in the data set is used as an index into
                    // item.bodyMetrics, so chart entries must line up one for one, in order, with
                    // bodyMetrics.
                    val entryIndex = itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).entryDataSet.getEntryIndex(nearestEntry)
                    // The call-out is centred on the entry's pixel position, not on the touch
                    // point.
                    val point = itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).getPosition(nearestEntry, YAxis.AxisDependency.RIGHT)
                    val pointF = PointF(point.x, point.y)

                    // Any exception here, such as an index outside bodyMetrics, is logged, and the
                    // tap then has no further effect.
                    try {
                        selectedMetric = item.bodyMetrics[entryIndex]
                        showMetric(selectedMetric!!)
                        positionCallOut(pointF.x, pointF.y)
                    } catch (e: Exception) {
                        Logger.logMessage("Error in chart entry tapped: $e")
                    }
                }
            })
            itemView.findViewById<CallOut>(R.id.call_out).setListener(object : CallOut.Listener {
                override fun onDeleteClicked() {
                    // With nothing selected, edit and delete do nothing.
                    selectedMetric?.let { listener.onBodyMetricDeleteClicked(it) }
                }

                override fun onEditClicked() {
                    selectedMetric?.let { listener.onBodyMetricClicked(it) }
                }
            })

            // The call-out stays hidden until a chart tap selects an entry.
            itemView.findViewById<CallOut>(R.id.call_out).gone()
        }

        fun hideCallOut() {
            itemView.findViewById<CallOut>(R.id.call_out).gone()
        }

        /**
         * Positions the call-out first and then makes it visible.
         */
        fun positionCallOut(entryCenterX: Float, entryCenterY: Float) {
            itemView.findViewById<CallOut>(R.id.call_out).positionCallOut(entryCenterX, entryCenterY)
            itemView.findViewById<CallOut>(R.id.call_out).visible()
        }

        fun showMetric(metric: BodyMetric) {
            // The primary line shows the metric's date and the secondary line its value formatted
            // for the item's definition; a metric without a timestamp throws here.
            val date = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, metric.timestamp!!)
            val value = valueUnitFormatter.format(metric, item.definition)
            itemView.findViewById<CallOut>(R.id.call_out).setPrimaryValue(date)
            itemView.findViewById<CallOut>(R.id.call_out).setSecondaryValue(value)
        }
    }

    /**
     * Implemented by the host screen, which receives the metric selected in the call-out.
     */
    interface Listener {
        fun onBodyMetricClicked(bodyMetric: BodyMetric)
        fun onBodyMetricDeleteClicked(bodyMetric: BodyMetric)
    }
}
