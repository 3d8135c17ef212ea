package velrato.android.virtuagym.presentation.widget.card.nutrition.plan.presenter

import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import javax.inject.Inject

/**
 * Presents the nutrition plan card. No nutrition plan is stored in the app, so the card offers
 * the food app: coaching users see the coach promotion, others the general one.
 */
class NutritionPlanCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var foodAppNavigator: FoodAppNavigator

    lateinit var view: NutritionPlanView

    /** The card's subscriptions; MyPlanActivity drops them when paused. */
    val subscriptionHandler = rx.subscriptions.CompositeSubscription()

    fun loadCurrentPlan() {
        if (userDetails.hasCoachingFeatures()) view.showCoachPromotion() else view.showPromotion()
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
