/*
 * Shows a nutrition-plan card with a goal weight, goal date, daily kcal advice, macro percentages
 * and a donut chart. The card wires its collaborators in injectDependencies, builds its layout in
 * initViews and registers itself as the presenter's view, then asks the presenter for the current
 * plan in loadData. The presenter pushes values back through the setter and promotion callbacks,
 * each of which writes to one view in the inflated layout.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.github.mikephil.charting.data.PieData

import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartDataSet
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.virtuagym.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter
import velrato.virtuagym.client.android.R

import java.util.Locale

import javax.inject.Inject

/**
 * Displays the current goal and options for the Nutrition app
 * It also displays the up coming food plans.
 */
class NutritionPlanCard : BaseCardView, NutritionPlanCardPresenter.NutritionPlanView {

    @Inject
    lateinit var presenter: NutritionPlanCardPresenter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var navigator: Navigator

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun isCardAvailable(): Boolean {
        // The card shows only when the club enables nutrition and the user is not a coaching user
        // without a coach client; for example, hasCoachingFeatures true with hasCoachClient false
        // hides it.
        return clubFeatures.isNutritionEnabled && !(!userDetails.hasCoachClient && userDetails.hasCoachingFeatures)
    }

    /**
     * The injected fields are filled by hand here, and initViews reads presenter, so this must run
     * before initViews.
     */
    override fun injectDependencies() {
        val fitnessApplicationComponent = Injector.getComponent(this) as velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
        fitnessApplicationComponent.applicationComponent()
                .let { accentColor = it.accentColor() }
        presenter = fitnessApplicationComponent.nutritionPlanPresenter()
        userDetails = fitnessApplicationComponent.userDetails()
        clubFeatures = fitnessApplicationComponent.clubFeatures()
        navigator = fitnessApplicationComponent.navigator()
    }

    override fun loadPlansAroundDay() {
        presenter.loadCurrentPlan()
    }

    /** The card loads its plan once it is on screen (BaseCardView calls this when attached). */
    override fun loadData() {
        loadPlansAroundDay()
    }

    override fun initViews() {
        val view = View.inflate(context, R.layout.widget_nutrition_plan_card, null)
        setContentView(view)
        setTitle(resources.getString(R.string.nutrition_plan_card_title))

        // A tap prompts the food app only for users without coaching features; for coaching users
        // the click is also switched off below.
        setCardClickListener {
            if (!presenter.userDetails.hasCoachingFeatures) {
                presenter.foodAppNavigator.promptFoodApp()
            }
        }

        val label = findViewById<TextView>(R.id.daily_advice_label)
        label.text = resources.getString(R.string.kcal).lowercase(Locale.getDefault())

        // Registering this card lets presenter callbacks such as setDailyIntake reach these views;
        // loadCurrentPlan needs this to have happened first.
        presenter.view = this

        if (presenter.userDetails.hasCoachingFeatures) {
            disableCardClick()
        }
    }

    override fun hidePromotion() {
        val promotionContainer = findViewById<FrameLayout>(R.id.promotion_container)
        ViewRxDataHelpers.gone(promotionContainer)
    }

    override fun disableCardClick() {
        val cardView = findViewById<CardView>(velrato.android.coaching.R.id.card)
        cardView.isClickable = false
    }

    override fun showCoachPromotion() {
        showPromotionWithDescription(
            R.drawable.ic_nutrition_promotion,
            R.string.nutrition_plan_card_promotion_description_coach,
            null
        )
    }

    override fun showPromotion() {
        val promotionContainer = findViewById<FrameLayout>(R.id.promotion_container)
        ViewRxDataHelpers.visible(promotionContainer)

        // The stars image inside the promotion container is tinted green.
        val starsView = findViewById<FrameLayout>(R.id.promotion_container).findViewById<ImageView>(R.id.stars)
        starsView.setColorFilter(
            ContextCompat.getColor(context, velrato.android.coaching.R.color.green)
        )
    }

    override fun setCarbPercentage(carbPerc: Long) {
        val carbValue = findViewById<TextView>(R.id.carb_value)
        // The presenter passes a whole percentage, so 45 shows as "45%"; the fat and protein
        // setters follow the same pattern.
        carbValue.text = "$carbPerc%"
    }

    override fun setDailyIntake(dailyNeed: Int) {
        val textDailyNeed = findViewById<TextView>(R.id.daily_advice_value)
        textDailyNeed.text = dailyNeed.toString()
    }

    override fun setFatPercentage(fatPerc: Long) {
        val fatsValue = findViewById<TextView>(R.id.fats_value)
        fatsValue.text = "$fatPerc%"
    }

    override fun setGoalDate(goalEndDate: String) {
        val textDate = findViewById<TextView>(R.id.subtitle)
        textDate.text = goalEndDate
    }

    override fun setGoalWeight(prefWeight: Weight) {
        val weightStr = ViewRxDataHelpers.roundToDecimals(prefWeight.value, 0, 1)
        val title = findViewById<TextView>(R.id.title)

        // With the string "Goal", a rounded value of "72.5" and the unit name "kg", the title
        // reads "Goal: 72.5 kg".
        val stringBuilder = StringBuilder()
        stringBuilder.append(resources.getString(R.string.goal))
        stringBuilder.append(": ")
        stringBuilder.append(weightStr)
        stringBuilder.append(" ")
        stringBuilder.append(resources.getString(prefWeight.unit.nameResId))

        title.text = stringBuilder.toString()
    }

    override fun setPieChartValues(chartData: List<PieChartItem>) {
        val chart = findViewById<NutritionPlanPieChart>(R.id.chart)
        // The data set is kept on the chart's dataSet field, so the non-null assertion on the next
        // line holds because it was assigned just above.
        chart.dataSet = PieChartDataSet.createDataSet(chartData, 4f)
        val data = PieData(chart.dataSet!!)
        chart.data = data
        chart.invalidate()

        findViewById<NutritionPlanPieChart>(R.id.chart).invalidate()
    }

    override fun setProteinPercentage(proteinPerc: Long) {
        val proteinValue = findViewById<TextView>(R.id.protein_value)
        proteinValue.text = "$proteinPerc%"
    }
}
