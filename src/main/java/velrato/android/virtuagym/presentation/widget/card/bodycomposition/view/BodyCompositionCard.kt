/*
 * Builds a card that shows up to three body-composition rows, a pie chart and a body-water circle.
 * The card is driven by an injected presenter. setupView inflates the layout, wires the card click
 * to the progress overview and registers the card as the presenter's view. loadData then asks the
 * presenter to refresh and to listen for finished syncs. The presenter answers through the show,
 * set and hide callbacks below. Each of those callbacks looks up its child views through a lazily
 * built cache keyed by resource id.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.belvevia.certificatetransparency.gone

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circle.CircleView
import velrato.android.common.presentation.widget.percentagecircle.PercentageCircle
import velrato.virtuagym.client.android.R
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChart
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

class BodyCompositionCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), BodyCompositionCardPresenter.BodyCompositionCardView {

    @Inject
    lateinit var presenter: BodyCompositionCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    override fun injectDependencies() {
        // Fills the three lateinit fields above; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        Injector.getComponent(this).inject(this)
    }

    // Created on first use, so lookups also work before this class's own initializers have run
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns a view from the cache, falling back to findViewById and storing the result. A stored
     * null reads the same as a missing entry, so an id that is not in the layout is searched again
     * on every call.
     */
    private fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById<View>(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun setupView() {
        title = resources.getString(R.string.body_composition_tab)
        // Inflates with no parent and hands the root to setContentView, which attaches it to the
        // card.
        View.inflate(context, R.layout.widget_body_composition_card, null).let {
            setContentView(it)
        }

        setCardClickListener {
            val navigator = presenter.navigator
            val intent = Intent(navigator.activity, ProgressOverviewActivity::class.java)
            // Tells ProgressOverviewActivity to open on its body-composition section rather than
            // its default.
            intent.putExtra("extra_show_body_composition_on_start", true)
            navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }

        // Without this assignment the presenter has no view to deliver its show and hide callbacks
        // to.
        presenter.view = this
    }

    override fun loadData() {
        presenter.updateData()
        // Refreshes now and again after each finished sync, so the card stays current without
        // another loadData call.
        presenter.subscribeToSyncFinished()
    }

    override fun hideCard() {
        gone(this)
    }

    override fun showListItems(listData: List<BodyCompositionListItem>) {
        // Entries are removed in place, so the caller's list loses its tissue items too.
        val list = listData as MutableList<BodyCompositionListItem>

        list.listIterator().let {
            while (it.hasNext()) {
                val item = it.next()

                // Tissue entries are dropped first, so they never take one of the three display
                // slots.
                if (item.bodyMetricType == "tissue") {
                    it.remove()
                }
            }
        }

        for ((count, item) in list.withIndex()) {
            // Only the first three remaining items are shown. For example, fat, tissue, bodywater,
            // muscle_perc, bonemass_percent becomes fat, bodywater, muscle_perc, and bone mass is
            // left out.
            if (count < 3) {
                // Any type not matched here gets an empty label but still shows its colour and
                // value.
                val bodyMetric = when (item.bodyMetricType) {
                    "fat" -> {
                        resources.getString(R.string.body_composition_card_fat)
                    }
                    "bodywater" -> {
                        // The water string is capitalised with the device locale so it matches the
                        // other labels.
                        resources.getString(R.string.water).capitalize(Locale.getDefault())
                    }
                    "muscle_perc" -> {
                        resources.getString(R.string.body_composition_card_muscle)
                    }
                    "bonemass_percent" -> {
                        resources.getString(R.string.body_composition_card_bone)
                    }
                    else -> ""
                }

                val color = item.color

                val formattedValue = item.valueText

                when (count) {
                    0 -> {
                        (getCachedView(R.id.circle_1) as CircleView).setFillColor(color)
                        (getCachedView(R.id.percentage_1) as TextView).text = formattedValue
                        (getCachedView(R.id.bodymetric_1) as TextView).text = bodyMetric
                    }
                    1 -> {
                        (getCachedView(R.id.circle_2) as CircleView).setFillColor(color)
                        (getCachedView(R.id.percentage_2) as TextView).text = formattedValue
                        (getCachedView(R.id.bodymetric_2) as TextView).text = bodyMetric
                    }
                    2 -> {
                        (getCachedView(R.id.circle_3) as CircleView).setFillColor(color)
                        (getCachedView(R.id.percentage_3) as TextView).text = formattedValue
                        (getCachedView(R.id.bodymetric_3) as TextView).text = bodyMetric
                    }
                }
            }
        }
    }

    override fun showPieChart(chartData: List<PieChartItem>) {
        (getCachedView(R.id.chart) as BodyCompositionChart).setChartData(chartData, false)
    }

    override fun shouldShowCard(): Boolean = when {
        // Hidden when the progress tracker is off, or when the user has coaching features but no
        // coach client; every other combination shows the card.
        !clubFeatures.isProgressTrackerEnabled || (!userDetails.hasCoachClient && userDetails.hasCoachingFeatures) -> {
            false
        }
        else -> {
            true
        }
    }

    /**
     * The value is rounded to the nearest whole percentage, so 57.5 shows as 58.
     */
    override fun showBodyWater(weightKg: Float) {
        (getCachedView(R.id.water) as PercentageCircle).apply {
            // Turns on the fluid fill before the fade starts, so the circle appears already
            // filled.
            setShowFluid(true)
        }

        ValueAnimator.ofFloat(0f, 1f).apply {
            // Fades the circle from transparent to opaque over 600 ms.
            duration = 600
            // Sets alpha to the animated value on each frame, from 0 to 1.
            addUpdateListener {
                (getCachedView(R.id.water) as PercentageCircle).alpha = it.animatedValue as Float
            }
            start()
        }

        (getCachedView(R.id.water) as PercentageCircle).percentage = weightKg.roundToInt()
    }

    override fun setWeightText(weightText: String) {
        (getCachedView(R.id.water) as PercentageCircle).setText(weightText)
    }

    /**
     * Hides the caption inside the circle, whose id comes from the common features resources.
     */
    override fun hideCaption() {
        (getCachedView(R.id.water) as PercentageCircle).findViewById<TextView>(velrato.android.features.common.R.id.caption).visibility = View.GONE
    }

    override fun refresh() {
        // Only schedules a redraw; the child views' data is not changed here.
        invalidate()
    }

    /** Offers logging with a NeoHealth Onyx scale, from its settings screen. */
    override fun showNeoHealthPrompt() {
        setActionButton(resources.getString(R.string.log_with_scale)) { presenter.navigator.openNeoHealthOnyxSettings() }
    }
}
