/*
 * Draws a heart-rate line chart whose right-hand axis marks heart-rate zone boundaries instead of
 * evenly spaced values. The constructor sets the right axis from 30 to the user's maximum heart
 * rate plus 10 and installs ZoneYAxisRenderer. setGraphEntries then replaces the plotted data,
 * placing each value at its list index. ZoneYAxisRenderer computes the axis values as cumulative
 * zone percentages below the maximum, draws a horizontal line at each and paints a colored bar per
 * zone in the 25-pixel strip that the right viewport offset leaves free. The maximum comes from
 * injected UserDetails, except in the layout editor, where a fixed 190 is used and nothing is
 * injected.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

import velrato.android.coaching.R
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone

import javax.inject.Inject

class HeartRateGraphView(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    /**
     * Injected in init only outside the layout editor; there it stays uninitialized, so edit-mode
     * code must not read it.
     */
    @Inject lateinit var userDetails: UserDetails

    /**
     * Main series: built in init with a single point at (0, 0) so the chart has data before
     * setGraphEntries, then cleared and refilled by each setGraphEntries call.
     */
    var dataSet: ChartEntryDataSet? = null
    /**
     * When true, setGraphEntries adds a second series holding only the last value, drawn as a
     * black circle of radius 6.
     */
    var showLastEntry = true

    init {
        // The 25-pixel right offset keeps the plot clear of the zone bars, which ZoneYAxisRenderer
        // draws 25 pixels wide at the view's right edge.
        setViewPortOffsets(0f, 0f, 25f, 0f)
        setBackgroundColor(Color.WHITE)
        this.setDescription(null)

        legend.isEnabled = false
        xAxis.isEnabled = false

        setDrawGridBackground(false)
        setDrawBorders(false)

        axisRight.isEnabled = true
        axisLeft.isEnabled = false

        // mInfoPaint is the chart's paint for its info text, such as the message shown when there
        // is no data.
        mInfoPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_body_1).toFloat()
        mInfoPaint.color = context.resources.getColor(R.color.fg_text_secondary)

        axisRight.let { yAxisRight ->
            val maxHeartRate = if (isInEditMode) {
                190
            } else {
                // Injection has to happen before userDetails is read on the next line.
                Injector.fitnessComponent(this).inject(this)
                userDetails.maxHeartRate
            }

            yAxisRight.setStartAtZero(false)
            yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            yAxisRight.axisLineColor = Color.WHITE
            yAxisRight.textColor = context.resources.getColor(R.color.fg_text_secondary)
            yAxisRight.yOffset = 10f
            yAxisRight.xOffset = 15f
            yAxisRight.gridColor = context.resources.getColor(R.color.divider)

            // Example: a maximum heart rate of 190 gives an axis from 30 to 200; the minimum of 30
            // is also where ZoneYAxisRenderer stops adding zone lines.
            yAxisRight.axisMinimum = 30f
            yAxisRight.axisMaximum = (maxHeartRate + 10).toFloat()

            rendererRightYAxis = ZoneYAxisRenderer(
                    viewPortHandler,
                    yAxisRight,
                    getTransformer(YAxis.AxisDependency.RIGHT)
            )
        }

        dataSet = ChartEntryDataSet(ArrayList(), null)

        dataSet.let { dataSet ->
            dataSet!!.color = Color.BLACK
            dataSet.addEntry(Entry(0f, 0f))
            data = LineData(dataSet)
        }

    }

    /**
     * Replaces the plotted series with graphEntries, using each entry's list index as x and its
     * value as y, then redraws. The x axis starts at 0 and runs 20 percent past the last x: 50
     * entries give a last x of 49 and an axis maximum of 49 + 9.8 = 58.8.
     */
    fun setGraphEntries(graphEntries: List<GraphEntry>) {
        dataSet!!.clear()

        for (i in graphEntries.indices) {
            // An entry whose read throws is left out while later entries keep their own index, so
            // the x values can have gaps.
            try {
                val entry = graphEntries[i]
                val graphYPart = entry.value
                val chartEntry = Entry(i.toFloat(), graphYPart)
                dataSet!!.addEntry(chartEntry)
            } catch (e: Exception) {
            }
        }

        // Refreshes the series bounds after the edits so the xMax read below reflects the new
        // entries.
        dataSet!!.calcMinMax()

        val dataSets = ArrayList<ILineDataSet>()

        // Add the main dataset
        dataSets.add(dataSet!!)

        // The extra series reuses the last index as its x so its circle sits on the end of the
        // line.
        if (showLastEntry && graphEntries.isNotEmpty()) {
            val i = graphEntries.size - 1
            val entry = graphEntries[i]
            val graphYPart = entry.value

            val lastDateSet = ChartEntryDataSet(listOf(
                Entry(i.toFloat(), graphYPart)
            ), null)
            // ChartEntryDataSet turns circles off, so they are switched back on for this one
            // point.
            lastDateSet.setDrawCircles(true)
            lastDateSet.circleRadius = 6f
            lastDateSet.setCircleColor(Color.BLACK)
            dataSets.add(lastDateSet)
        }

        val emptySpaceAfterGraph = dataSet!!.xMax / 100f * 20f

        // A new data object picks up both series; the x limits are set after it and invalidate
        // triggers the redraw.
        data = LineData(dataSets)

        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = dataSet!!.xMax + emptySpaceAfterGraph

        invalidate()
    }

    /** The maximum the axis was set up with in init: a fixed 190 in the layout editor, which injects nothing. */
    private val shownMaxHeartRate: Int
        get() = if (isInEditMode) 190 else userDetails.maxHeartRate

    /**
     * Replaces the right axis's evenly spaced values with zone boundaries and draws the zone lines
     * and color bars, reading axisRight and shownMaxHeartRate from the enclosing chart.
     */
    inner class ZoneYAxisRenderer(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?) : YAxisRenderer(viewPortHandler, yAxis, trans) {
        /**
         * Ignores min and max. The values are the maximum heart rate followed by, for each zone in
         * enum order, the rate left after subtracting the running total of zone percentages. With
         * a maximum of 190 and a first zone of 10 percent, the next value is 171; a further 10
         * percent gives 152. The list stops at the first value at or below the axis minimum of 30,
         * which is not added.
         */
        override fun computeAxisValues(min: Float, max: Float) {

            val zones = HeartRateZone.values().toList()
            val maxHeartRate = shownMaxHeartRate

            val entries = mutableListOf<Float>()
            val y = axisRight.axisMinimum
            val maxY = maxHeartRate.toFloat()

            entries.add(maxHeartRate.toFloat())

            var percentOfMax = 0f
            for (zone in zones) {
                percentOfMax += zone.rangeSizePercentage

                val yValue = maxY * (1 - (percentOfMax / 100))

                // Stop when we're out of the view
                if (yValue <= y) {
                    break
                }

                // Add value to axis
                entries.add(yValue)
            }

            val gl = FloatArray(entries.size)
            for (idx in entries.indices) {
                gl[idx] = entries[idx]
            }

            mYAxis.mEntries = gl
            mYAxis.mEntryCount = entries.size
            // Zero decimals makes the labels whole heart rates.
            mYAxis.mDecimals = 0
        }

        /**
         * Left empty so the library's own grid lines are not drawn; renderAxisLine draws lines at
         * the zone values instead.
         */
        override fun renderGridLines(c: Canvas) {

        }

        /**
         * Draws one horizontal line per axis value, from the left content edge across the full
         * view width including the zone strip, then the zone bars.
         */
        override fun renderAxisLine(c: Canvas) {
            // draw the grid line

            mGridPaint.color = mYAxis.gridColor
            mGridPaint.strokeWidth = mYAxis.gridLineWidth
            mGridPaint.pathEffect = mYAxis.gridDashPathEffect

            val gridLinePath = Path()

            val width = width

            // draw the horizontal grid
            val positions = FloatArray(2)
            var i = 0
            val count = mYAxis.mEntryCount
            while (i < count) {
                positions[1] = mYAxis.mEntries[i]

                // Converts the value pair to pixels in place; only the y pixel is used.
                mTrans.pointValuesToPixel(positions)

                gridLinePath.moveTo(mViewPortHandler.offsetLeft(), positions[1])
                gridLinePath.lineTo(width.toFloat(), positions[1])

                c.drawPath(gridLinePath, mGridPaint)

                gridLinePath.reset()
                i++
            }

            // draw the zone bars
            val zoneBarPaint = Paint()
            zoneBarPaint.style = Paint.Style.FILL

            val zones = HeartRateZone.values().toList()
            val minY = axisRight.axisMinimum
            val maxY = shownMaxHeartRate.toFloat()
            var percentOfMax = 0f

            // Unlike computeAxisValues, each zone is added before the check, so the zone that
            // crosses the minimum is kept too. With k boundaries above 30 there are k + 1 axis
            // values and k + 1 zones, which gives one bar per gap between values.
            val zonesToDraw = mutableListOf<HeartRateZone>()
            for (zone in zones) {
                percentOfMax += zone.rangeSizePercentage

                zonesToDraw.add(zone)
                if (maxY * (1 - (percentOfMax / 100)) <= minY) {
                    break
                }
            }

            i = 0
            // Zone i runs from axis value i down to value i + 1. The first bar starts at the
            // content top, so it also covers the 10 beats above the maximum, and the last bar
            // reaches the content bottom.
            while (i < mYAxis.mEntryCount && i < zonesToDraw.size) {
                val heartRateZone = zonesToDraw[i]

                // The screen bounds are already in pixels, only axis values get transformed
                val screenTopPositions = floatArrayOf(0f, mViewPortHandler.contentTop())
                val entryTopPositions = if (i > 0) {
                    val topPositions = floatArrayOf(0f, mYAxis.mEntries[i])
                    mTrans.pointValuesToPixel(topPositions)
                    topPositions
                } else {
                    screenTopPositions
                }

                val screenBottomPositions = floatArrayOf(0f, mViewPortHandler.contentBottom())
                val nextEntryIndex = i + 1
                val entryBottomPositions = if (nextEntryIndex < mYAxis.mEntryCount) {
                    val bottomPositions = floatArrayOf(0f, mYAxis.mEntries[nextEntryIndex])
                    mTrans.pointValuesToPixel(bottomPositions)
                    bottomPositions
                } else {
                    screenBottomPositions
                }

                zoneBarPaint.color = heartRateZone.color

                // Same width as the right viewport offset set in init, so the bar fills that
                // strip.
                val barWidth = 25f
                val barLeft = width - barWidth
                c.drawRect(barLeft.toFloat(), entryTopPositions[1], width.toFloat(), entryBottomPositions[1], zoneBarPaint)

                i++
            }
        }
    }

    /**
     * Series style shared by the main and last-point series: no value labels, circles or highlight
     * lines, and plotted against the right axis so the zone values apply.
     */
    inner class ChartEntryDataSet(yVals: List<Entry>?, label: String?) : LineDataSet(yVals, null) {
        init {
            setDrawValues(false)
            this.setDrawCircles(false)
            this.setDrawCircleHole(false)
            this.setDrawHighlightIndicators(false)
            this.axisDependency = YAxis.AxisDependency.RIGHT
        }
    }

}
