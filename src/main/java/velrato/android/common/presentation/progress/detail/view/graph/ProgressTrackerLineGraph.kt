/*
 * Shows one series of day-based progress values as a smoothed, filled line on an MPAndroidChart
 * line chart. The constructor sets up the single reusable data set, the right Y axis, the no-data
 * text and a custom renderer. showGraphEntries turns each entry's timestamp into a day offset,
 * loads the points and sets both axis ranges with padding. The renderer changes only how point
 * circles are drawn: it keeps one cached bitmap per circle color for each data set and stamps a
 * circle only on the last visible entry. The setters for color and listener change that same data
 * set or forward chart gestures.
 */
package velrato.android.common.presentation.progress.detail.view.graph

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.ViewPortHandler

import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import velrato.android.features.common.R

import java.util.Collections

class ProgressTrackerLineGraph(context: Context, attrs: AttributeSet) : LineChart(context, attrs) {

    /**
     * The one data set behind every chart load; showGraphEntries clears and refills it instead of
     * creating a new one.
     */
    val entryDataSet: ChartEntryDataSet

    init {

        entryDataSet = ChartEntryDataSet()

        entryDataSet.setDrawValues(false)
        entryDataSet.setDrawHighlightIndicators(false)
        // Bound to the right axis, the only one enabled below; the renderer picks its transformer
        // by this dependency.
        entryDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        entryDataSet.setDrawCircles(true)
        entryDataSet.setDrawCircleHole(true)
        entryDataSet.circleRadius = 4f
        entryDataSet.circleHoleRadius = 1.5f
        entryDataSet.cubicIntensity = 0.4f
        // Horizontal bezier smooths the line between points, with cubicIntensity above setting how
        // strongly it curves.
        entryDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        entryDataSet.lineWidth = 1.2f
        entryDataSet.fillAlpha = 20
        entryDataSet.setDrawFilled(true)

        // Swaps in the renderer below so its drawCircles override is used; mAnimator and
        // mViewPortHandler are the base chart's own instances.
        renderer = Renderer(this, mAnimator, mViewPortHandler)

        // other
        setBackgroundColor(Color.WHITE)
        description = null
        legend.isEnabled = false
        xAxis.isEnabled = false

        // border
        setDrawGridBackground(false)
        setDrawBorders(false)

        // y-axis
        axisRight.isEnabled = true
        axisLeft.isEnabled = false

        minOffset = 0f

        // mInfoPaint is the paint the chart uses for the no-data text set just below.
        mInfoPaint.textSize = resources.getDimensionPixelSize(velrato.android.features.common.R.dimen.text_body_2).toFloat()
        mInfoPaint.color = ContextCompat.getColor(context, R.color.fg_text_secondary)
        setNoDataText(context.getString(R.string.progress_tracker_no_data))

        val rightYAxis = axisRight
        rightYAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        rightYAxis.xOffset = 8f
        rightYAxis.enableGridDashedLine(10f, 5f, 3f)
        rightYAxis.gridColor = resources.getColor(velrato.android.features.common.R.color.divider)
    }

    fun showGraphEntries(graphEntries: GraphDayEntries, timeFrame: TimeFrame) {

        // With no entries, clear() drops the chart data so the no-data text shows, and the axes
        // are left as they were.
        if (graphEntries.isEmpty) {
            clear()
            return
        }

        entryDataSet.clear()

        // The first entry iterated becomes x = 0, and each point's x is its day distance from it;
        // for example, entries on days 0, 3 and 10 give x values 0, 3 and 10.
        val firstDayEntry = graphEntries.entries.iterator().next()
        val startTimestamp = firstDayEntry.timestamp

        for (currentGraphEntry in graphEntries.entries) {

            val distanceToEntryInDays = startTimestamp.daysDistance(currentGraphEntry.timestamp).toFloat()
            val entry = Entry(distanceToEntryInDays, currentGraphEntry.value)
            entryDataSet.addEntry(entry)
        }
        // Recomputes the bounds so xMax below reflects the new entries.
        entryDataSet.calcMinMax()

        val lineData = LineData(entryDataSet)
        setData(lineData)

        // A single point has xMax 0, so the range becomes -1 to 1 and the point sits centered.
        if (graphEntries.entries.size == 1) {
            xAxis.axisMinimum = entryDataSet.xMax - 1f
            xAxis.axisMaximum = entryDataSet.xMax + 1f

        } else {
            // Pads 5% of xMax on the left and 15% on the right; with xMax 20 the axis runs from -1
            // to 23.
            val extraLeft = entryDataSet.xMax / 100f * 5f
            val extraRight = entryDataSet.xMax / 100f * 15f
            xAxis.axisMinimum = (-extraLeft)
            xAxis.axisMaximum = (entryDataSet.xMax + extraRight)
        }

        val entryMinGranularity = graphEntries.increment.granularity

        // Both extremes are found with the same comparator from GraphDayEntries, and their values
        // are taken.
        val minValue = Collections.min(graphEntries.entries, GraphDayEntries.minMaxComparator).value
        val maxValue = Collections.max(graphEntries.entries, GraphDayEntries.minMaxComparator).value

        // note: yMax can't be less than yMin
        val yDistance = if (maxValue - minValue > 0) maxValue - minValue else maxValue
        val yExtra = yDistance / 100 * 50

        val yMin = minValue - yExtra + 0
        val yMax = maxValue + yExtra

        // A negative lower bound is clamped to 0, and extra bottom offset is added in its place.
        if (yMin < 0) {
            val extraBottomOffset = resources.getDimension(R.dimen.content_spacing)
            setExtraBottomOffset(extraBottomOffset)
            axisRight.axisMinimum = 0f
        } else {
            axisRight.axisMinimum = yMin
        }

        axisRight.axisMaximum = yMax
        // The tick step comes from the entries' increment.
        axisRight.granularity = entryMinGranularity

        // Resets any zoom or pan so the new ranges are shown in full.
        fitScreen()
    }

    fun setLineColor(lineColor: Int) {
        entryDataSet.color = lineColor
    }

    fun setPointColor(pointColor: Int) {
        entryDataSet.setCircleColor(pointColor)
    }

    /**
     * The fill fades from the color at alpha 100 at the top to transparent at the bottom.
     */
    fun setFillColor(fillColor: Int) {
        val colors = intArrayOf(ColorTemplate.colorWithAlpha(fillColor, 100), Color.TRANSPARENT)
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        entryDataSet.fillDrawable = drawable
    }

    /**
     * Replaces any earlier gesture listener, and only single tap, scale and translate are
     * forwarded.
     */
    fun setListener(listener: GraphListener) {
        setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onChartLongPressed(me: MotionEvent) {
            }

            override fun onChartDoubleTapped(me: MotionEvent) {
            }

            override fun onChartSingleTapped(me: MotionEvent) {
                listener.onSingleTapped(me)
            }

            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                listener.onScaled()
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
                listener.onTranslated()
            }
        })
    }

    /**
     * Overrides only circle drawing; line and fill drawing stay with LineChartRenderer.
     */
    inner class Renderer(chart: LineDataProvider?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) : LineChartRenderer(chart, animator, viewPortHandler) {


        /**
         * Holds one bitmap cache per data set, looked up with HashMap key equality.
         */
        private val imageCaches = HashMap<IDataSet<*>, DataSetImageCache>()
        /**
         * Reused for each point's value-to-pixel conversion, so no array is allocated per draw.
         */
        private val pointBuffer = FloatArray(2)

        override fun drawCircles(c: Canvas) {

            mRenderPaint.style = Paint.Style.FILL

            val phaseY = mAnimator.phaseY

            pointBuffer[0] = 0f
            pointBuffer[1] = 0f

            val dataSets = mChart.lineData.dataSets

            for (i in dataSets.indices) {

                val dataSet = dataSets[i] as ILineDataSet

                if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0) {
                    continue
                }

                mCirclePaintInner.color = dataSet.circleHoleColor

                val trans = mChart.getTransformer(dataSet.axisDependency)

                // Sets the first visible entry index and the range that follows it, for the
                // current viewport.
                mXBounds.set(mChart, dataSet)

                val circleRadius = dataSet.circleRadius
                val circleHoleRadius = dataSet.circleHoleRadius
                // A hole is drawn only when it is enabled and its radius lies strictly between 0
                // and circleRadius; the 1.5 and 4 set in init meet this.
                val drawCircleHole = dataSet.isDrawCircleHoleEnabled && circleHoleRadius < circleRadius && circleHoleRadius > 0f
                // A COLOR_NONE hole is cut out, not painted: the two circles of opposite direction
                // leave the center unfilled.
                val drawTransparentCircleHole = drawCircleHole && dataSet.circleHoleColor == ColorTemplate.COLOR_NONE

                var cache: DataSetImageCache

                if (imageCaches.containsKey(dataSet)) {
                    cache = imageCaches.get(dataSet)!!
                } else {
                    cache = DataSetImageCache()
                    imageCaches.put(dataSet, cache)
                }

                // Bitmaps are redrawn only when the cache array is created, which happens the
                // first time or when the number of circle colors changes.
                val changeRequired = cache.init(dataSet)


                if (changeRequired) {

                    for (colorIndex in 0 until dataSet.circleColorCount) {

                        // The side is 2.1 times the radius, truncated: radius 4 gives 8 px. Each
                        // circle is centered at (radius, radius).
                        val bitmap = Bitmap.createBitmap((circleRadius * 2.1).toInt(), (circleRadius * 2.1).toInt(), Bitmap.Config.ARGB_4444)
                        val canvas = Canvas(bitmap)
                        cache.bitmaps!![colorIndex] = bitmap

                        mRenderPaint.color = dataSet.getCircleColor(colorIndex)

                        if (drawTransparentCircleHole) {
                            cache.path.reset()
                            cache.path.addCircle(circleRadius, circleRadius, circleRadius, Path.Direction.CW)
                            cache.path.addCircle(circleRadius, circleRadius, circleHoleRadius, Path.Direction.CCW)
                            canvas.drawPath(cache.path, mRenderPaint)
                        } else {
                            canvas.drawCircle(circleRadius, circleRadius, circleRadius, mRenderPaint)

                            if (drawCircleHole) {
                                canvas.drawCircle(circleRadius, circleRadius, circleHoleRadius, mCirclePaintInner)
                            }
                        }
                    }
                }

                // Only the circle of the last entry within the visible bounds is drawn
                val entryIndex = mXBounds.range + mXBounds.min

                // For example, with min 3 and range 5, entry 8 is the one drawn.
                val e = dataSet.getEntryForIndex(entryIndex)

                pointBuffer[0] = e.x
                // Y is scaled by the animation phase so the point grows in along with the line.
                pointBuffer[1] = e.y * phaseY

                trans.pointValuesToPixel(pointBuffer)

                // If the point lies right of the content area, drawing ends for this data set and
                // for every data set after it.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0])) {
                    return
                }

                if (mViewPortHandler.isInBoundsLeft(pointBuffer[0]) && mViewPortHandler.isInBoundsY(pointBuffer[1])) {
                    // Colors cycle by entry index modulo the color count. The bitmap is offset by
                    // the radius so its center lands on the point.
                    val circleBitmap = cache.bitmaps!![entryIndex % cache.bitmaps!!.size]
                    if (circleBitmap != null) {
                        c.drawBitmap(circleBitmap, pointBuffer[0] - circleRadius, pointBuffer[1] - circleRadius, null)
                    }
                }
            }
        }

        /**
         * Holds the per-data-set circle bitmaps, one per circle color, and a reusable path for
         * hollow circles.
         */
        private inner class DataSetImageCache {
            internal val path = Path()
            internal var bitmaps: Array<Bitmap?>? = null

            /**
             * Sets up the cache, returns true if a change of cache was required.
             */
            internal fun init(set: ILineDataSet): Boolean {

                val size = set.circleColorCount
                var changeRequired = false

                // A new array is all nulls; the caller must then fill every slot.
                if (bitmaps == null) {
                    bitmaps = arrayOfNulls(size)
                    changeRequired = true
                } else if (bitmaps!!.size != size) {
                    bitmaps = arrayOfNulls(size)
                    changeRequired = true
                }

                return changeRequired
            }

        }
    }

    /**
     * Starts with an empty mutable entry list and a null label, and entries are added later by
     * showGraphEntries.
     */
    inner class ChartEntryDataSet : LineDataSet(ArrayList(), null)
}
