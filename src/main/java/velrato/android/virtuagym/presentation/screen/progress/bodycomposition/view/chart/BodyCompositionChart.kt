/*
 * Shows body composition values as a pie chart built from PieChartItem lists. setChartData turns
 * the items into a data set through PieChartDataSet, stores it for getDataSet, gives it to the
 * chart and redraws, with optional animation. init swaps in a renderer with its own extras order,
 * and setListener passes slice selection to a BodyCompositionChartListener together with the
 * marker position.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.PieChartRenderer

class BodyCompositionChart(context: Context, attrs: AttributeSet) : BodyCompositionPieChart(context, attrs) {

    /**
     * Null until setChartData runs, so calling getDataSet earlier throws on the !!.
     */
    private var dataSet: PieDataSet? = null

    fun setChartData(chartData: List<PieChartItem>, animate: Boolean) {
        dataSet = PieChartDataSet.createDataSet(chartData, null)
        data = PieData(getDataSet())
        invalidate()

        if (animate) {

            // Animation runs two timers at once: the chart's own 800 ms Y animation and a 400 ms
            // animator from 0 to 1 that feeds AnimateChartListener.
            animateY(800, Easing.EaseInOutQuad)

            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 400

            animator.addUpdateListener(AnimateChartListener(this))
            animator.start()
        }
    }

    override fun getDataSet(): PieDataSet {
        return dataSet!!
    }

    override fun init() {
        super.init()

        renderer = object : PieChartRenderer(this, animator, viewPortHandler) {

            override fun drawExtras(c: Canvas) {
                drawHole(c)
                // The bitmap comes from a reference that can come back empty; in that case the
                // step is skipped and only the hole and center text are drawn.
                val bitmap = mDrawBitmap?.get()
                if (bitmap != null) {
                    c.drawBitmap(bitmap, 0f, 0f, null)
                }
                drawCenterText(c)
            }
        }

    }

    fun setListener(listener: BodyCompositionChartListener) {

        this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onNothingSelected() {
                listener.onNothingSelected()
            }

            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                listener.onValueSelected(highlight, getMarkerPosition(highlight))
            }
        })
    }
}
