package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

import com.github.mikephil.charting.highlight.Highlight

/** Slice selection on the body composition chart. */
interface BodyCompositionChartListener {
    /** A slice was selected; [position] is the chart's marker position for it (x, y). */
    fun onValueSelected(highlight: Highlight, position: FloatArray)

    fun onNothingSelected()
}
