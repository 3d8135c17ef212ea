package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.virtuagym.client.android.R

/**
 * One day of the nutrition history: the date and how much of the day's calorie, carb, fat and protein goals was met.
 */
class NutritionHistoryItemView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setItem(item: NutritionHistoryItemJsonModel) {
        text = resources.getString(R.string.nutrition_history_item, item.date,
            resources.getString(R.string.calories), item.caloriesPerc, resources.getString(R.string.carbohydrates), item.carbsPerc,
            resources.getString(R.string.fats), item.fatsPerc, resources.getString(R.string.proteins), item.proteinsPerc)
    }
}
