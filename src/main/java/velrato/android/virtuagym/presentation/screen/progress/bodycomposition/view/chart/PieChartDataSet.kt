/*
 * Converts a list of PieChartItem into an MPAndroidChart PieDataSet, with one entry and one color
 * per item in the same order, so colors[i] paints values[i].
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class PieChartDataSet {

    companion object {

        fun createDataSet(items: List<PieChartItem>, sliceSpace: Float?): PieDataSet {

            val values = ArrayList<PieEntry>(items.size)

            for (item in items) {
                values.add(PieEntry(item.value))
            }

            val colors = ArrayList<Int>(items.size)

            for (item in items) {
                colors.add(item.color)
            }

            val dataSet = PieDataSet(values, "")
            // A null gap means the slices touch. Zero selection shift keeps a tapped slice in
            // place, and the fully transparent text color hides the value labels.
            dataSet.sliceSpace = sliceSpace ?: 0f
            dataSet.selectionShift = 0f
            dataSet.valueTextColor = 0x00000000
            dataSet.colors = colors

            return dataSet
        }
    }

}
