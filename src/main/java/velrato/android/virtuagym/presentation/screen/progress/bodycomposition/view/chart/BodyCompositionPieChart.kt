package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet

/**
 * The pie chart of the body composition screen: a MPAndroidChart PieChart whose subclass (BodyCompositionChart)
 * holds the one data set it shows and sets its own renderer in init().
 */
abstract class BodyCompositionPieChart(context: Context, attrs: AttributeSet) : PieChart(context, attrs) {

    /** The slices shown (the subclass keeps them; PieData is built from it). */
    abstract fun getDataSet(): PieDataSet
}
