/*
 * Pie chart set up as a donut with a transparent 40f hole, percentage values and no description,
 * legend or rotation; dataSet holds what the nutrition card assigns.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet

class NutritionPlanPieChart(context: Context, attrs: AttributeSet) : PieChart(context, attrs) {

    var dataSet: PieDataSet? = null

    init {
        // Setup is skipped in the layout editor preview.
        if (!isInEditMode) {
            setUsePercentValues(true)
            description = null
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 40f
            transparentCircleRadius = 40f
            setDrawCenterText(true)
            isRotationEnabled = false
            legend.isEnabled = false
        }
    }
}
