package velrato.android.virtuagym.presentation.widget.card.nutrition.plan.presenter

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.virtuagym.client.android.R
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Presents the nutrition plan card: the active user's current food plan (the one whose period holds
 * today) with its goal weight, goal date, daily need and the share of carbs, fats and protein. Without
 * a current plan the card offers the food app: coaching users see the coach promotion, others the
 * general one.
 */
class NutritionPlanCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var foodAppNavigator: FoodAppNavigator
    @Inject lateinit var foodPlanRepository: FoodPlanRepository
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: NutritionPlanView

    /** The card's subscriptions; MyPlanActivity drops them when paused. */
    val subscriptionHandler = rx.subscriptions.CompositeSubscription()

    fun loadCurrentPlan() {
        val query = SqlQueryBuilder().selectAll().from(FoodPlanTable.tableName)
            .orderBy("${FoodPlanTable.startDate} DESC").build()
        subscriptionHandler.add(foodPlanRepository.find(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ plans ->
                val now = Timestamp.now()
                val today = now.startOfDay().toSeconds()
                val plan = plans.firstOrNull {
                    it.userId == userDetails.getActiveUserId() && it.startDate.toSeconds() <= now.toSeconds() && it.endDate.toSeconds() >= today
                }
                if (plan != null) showPlan(plan)
                else if (userDetails.hasCoachingFeatures()) view.showCoachPromotion() else view.showPromotion()
            }, OnErrorLogException()))
    }

    /**
     * The targets are grams; their shares are of the energy they give (4 kcal per gram of carbs and
     * protein, 9 of fat), e.g. 180 g carbs, 60 g fat and 135 g protein give 40%, 30% and 30%.
     */
    private fun showPlan(plan: FoodPlan) {
        view.hidePromotion()
        view.setGoalWeight(plan.weight)
        view.setGoalDate(dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, plan.endDate))
        view.setDailyIntake(plan.dailyNeed)
        val carbs = plan.carbsTarget * 4f
        val fats = plan.fatsTarget * 9f
        val protein = plan.proteinTarget * 4f
        val total = carbs + fats + protein
        view.setCarbPercentage(if (total > 0) Math.round(carbs * 100.0 / total) else 0L)
        view.setFatPercentage(if (total > 0) Math.round(fats * 100.0 / total) else 0L)
        view.setProteinPercentage(if (total > 0) Math.round(protein * 100.0 / total) else 0L)
        view.setPieChartValues(listOf(
            PieChartItem(resourceRetriever.getString(R.string.carbohydrates), carbs, resourceRetriever.getColor(R.color.nutrition_carbs)),
            PieChartItem(resourceRetriever.getString(R.string.fats), fats, resourceRetriever.getColor(R.color.fat)),
            PieChartItem(resourceRetriever.getString(R.string.proteins), protein, resourceRetriever.getColor(R.color.nutrition_protein))
        ))
    }

    interface NutritionPlanView {
        fun loadPlansAroundDay()
        fun hidePromotion()
        fun disableCardClick()
        fun showCoachPromotion()
        fun showPromotion()
        fun setCarbPercentage(carbPerc: Long)
        fun setDailyIntake(dailyNeed: Int)
        fun setFatPercentage(fatPerc: Long)
        fun setGoalDate(goalEndDate: String)
        fun setGoalWeight(prefWeight: Weight)
        fun setPieChartValues(chartData: List<PieChartItem>)
        fun setProteinPercentage(proteinPerc: Long)
    }
}
