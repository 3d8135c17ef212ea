/*
 * Draws an activity's history as a four-bar chart with a metric title, a current-value caption and
 * a link that asks the presenter to open the full history. The constructor inflates the layout,
 * injects dependencies and registers this view as presenter.view, so bindHistory only works after
 * construction. bindHistory picks one metric from the activity definition and computes it for each
 * past activity and for the activity being edited. It pads the list with leading zeros and passes
 * title, caption and bars back through presenter.view, which is this view. showHistoryBars scales
 * each bar to the largest value and colors the last bar with the primary color.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.ui.activity.R
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActivityDetailHistoryView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ActivityDetailHistoryPresenter.View {

    @Inject
    lateinit var presenter: ActivityDetailHistoryPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Inflation comes first so findViewById can find the children. Injection must happen before
     * the presenter.view assignment, which would throw on the lateinit presenter otherwise.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_activity_detail_history, this, true)
        InjectorActivityUI.component(this).inject(this)
        findViewById<BrandAwareTextView>(R.id.see_history).apply {
            enlargeTouchArea()
            setOnClick {
                presenter.openHistoryActivity()
            }
        }
        presenter.view = this
    }

    /**
     * True selects the general explanation text, false selects the pre-filled one.
     */
    private fun setHistoryExplanation(isPlannendActivity: Boolean) {
        val historyText = if (isPlannendActivity) {
            R.string.history_explanation_general
        } else {
            R.string.history_explanation_pre_filled
        }
        findViewById<TextView>(R.id.history_explanation).text = resources.getString(historyText)
    }

    fun bindHistory(
        activityEditableData: ActivityEditableData,
        historyActivities: List<Activity>,
    ) {
        // A null local id and any nonzero id both give true; only an id of exactly 0 gives false
        // and the pre-filled explanation.
        val isPlannedActivity = activityEditableData.activity.activityLocalId?.let { it != 0L } ?: true
        setHistoryExplanation(isPlannendActivity = isPlannedActivity)
        presenter.activityEditableData = activityEditableData

        // Order decides ties: cardio beats weights, weights beat a seconds set type, and reps is
        // the fallback, so a cardio activity that also uses weights is charted by duration.
        val chartType = when {
            activityEditableData.definition.isCardio -> ActivityHistoryFilterType.DURATION
            activityEditableData.definition.usesWeights -> ActivityHistoryFilterType.MAX_WEIGHT
            activityEditableData.isSecondsSetType -> ActivityHistoryFilterType.MAX_SECONDS
            else -> ActivityHistoryFilterType.MAX_REPS
        }

        val historyInteractor = presenter.historyInteractor

        val historyValues = historyActivities
            .map {
                // Each past activity uses its own set type for the timed flag, while the current
                // value below uses the edited data's flag.
                val activitySetTypeIsSeconds = it.setType == SetType.SECONDS
                when (chartType) {
                    ActivityHistoryFilterType.DURATION -> it.duration.totalSeconds.toFloat()
                    ActivityHistoryFilterType.MAX_WEIGHT -> historyInteractor.maxWeight(it.sets).toFloat()
                    ActivityHistoryFilterType.MAX_REPS -> historyInteractor.maxRepAmount(
                        it.sets,
                        isTimed = activitySetTypeIsSeconds
                    ).toFloat()

                    ActivityHistoryFilterType.MAX_SECONDS -> historyInteractor.maxSecondsAmount(
                        it.sets,
                        isTimed = activitySetTypeIsSeconds
                    ).toFloat()
                }
            }.toMutableList()

        // if less than 3 activities are done use 0 as values for the graph
        val zerosToAdd = 3 - historyValues.size
        // Inserting at index 0 puts padding before real values, e.g. one past value [40] becomes
        // [0, 0, 40]. Padding only fills up to three, and showHistoryBars expects exactly four
        // values once the current one is appended.
        if (zerosToAdd > 0) repeat(zerosToAdd) {
            historyValues.add(0, 0f)
        }

        val currentValue = when (chartType) {
            ActivityHistoryFilterType.DURATION ->
                activityEditableData.duration.totalSeconds.toFloat()
            ActivityHistoryFilterType.MAX_WEIGHT ->
                historyInteractor.maxWeight(activityEditableData.sets).toFloat()
            ActivityHistoryFilterType.MAX_REPS ->
                historyInteractor.maxRepAmount(
                    activityEditableData.sets,
                    isTimed = activityEditableData.isSecondsSetType
                ).toFloat()
            ActivityHistoryFilterType.MAX_SECONDS ->
                historyInteractor.maxSecondsAmount(
                    activityEditableData.sets,
                    isTimed = activityEditableData.isSecondsSetType
                ).toFloat()
        }

        // Appended last so it lands in the fourth bar, the one drawn in the primary color.
        historyValues.add(currentValue)

        // presenter.view was set to this in init, so these calls land in the overrides below.
        presenter.view.showFilterTitle(nameId = chartType.nameId)
        presenter.view.showCurrentValue(chartType, currentValue)
        presenter.view.showHistoryBars(historyValues = historyValues)
    }

    override fun showCurrentValue(currentFilterType: ActivityHistoryFilterType, value: Float) {
        val valueText = when (currentFilterType) {
            // The float is truncated to whole seconds by toLong before formatting.
            ActivityHistoryFilterType.DURATION -> durationFormatter.format(
                Duration(value.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.VERY_SHORT
            )
            ActivityHistoryFilterType.MAX_WEIGHT -> {
                val weight = Weight(value, userDetails.weightUnit)
                // A weight of zero or less shows the dash placeholder, still followed by the unit
                // name.
                val valueText = if (weight.value > 0f) {
                    weight.formatValue()
                } else {
                    PLACEHOLDER_RIGHT
                }
                val unitText = resources.getString(weight.unit.nameResId)
                "$valueText $unitText"
            }
            // Reps render like "12 x"; toInt drops any fraction.
            ActivityHistoryFilterType.MAX_REPS -> "${value.toInt()} x"
            ActivityHistoryFilterType.MAX_SECONDS -> "${value.toInt()} ${resources.getString(R.string.duration_seconds_veryshort)}"
        }
        findViewById<TextView>(R.id.current_value_title).text = valueText
    }

    override fun showFilterTitle(nameId: Int) {
        findViewById<TextView>(R.id.current_filter_title).text =
            context.getText(nameId)
    }

    override fun showHistoryBars(historyValues: List<Float>) {
        val bars = listOf<View>(
            findViewById(R.id.bar_chart_1),
            findViewById(R.id.bar_chart_2),
            findViewById(R.id.bar_chart_3),
            findViewById(R.id.bar_chart_4)
        )
        // The last bar stands for the current activity, matching the value appended last in
        // bindHistory.
        val activityBar = bars.last()
        // On a size mismatch the bars are left untouched and only a log message is written.
        if (historyValues.size != bars.size) {
            Logger.logMessage("Activity history size always needs to have the same size as the chart bars")
            return
        }
        // The list has four entries here, so the 0f default does not apply. When every value is
        // zero, the zero branch below means no division by this maximum takes place.
        val historyValueMax = (historyValues.maxOrNull()) ?: 0f

        historyValues
            .forEachIndexed { index, value ->

                val normalizedValue = if (value == 0f) 1f else (value / historyValueMax)

                val historyBar = bars[index]
                val isActivityBar = (historyBar == activityBar)

                // Bar Values
                val layoutParams = (historyBar.layoutParams as LayoutParams)
                // Height is a fraction of the constraint height. Example: values [0, 0, 20, 40]
                // give [1, 1, 0.5, 1], so zero bars are full height and are told apart by outline
                // instead of fill.
                layoutParams.matchConstraintPercentHeight = normalizedValue
                historyBar.layoutParams = layoutParams

                // Background
                val backgroundColor = when {
                    isActivityBar -> primaryColor.color
                    else -> ContextCompat.getColor(context, R.color.secondary_grey)
                }

                // Zero values get a 1dp stroke in the bar color with no fill; other bars are
                // filled solid.
                val isEmpty = value == 0f

                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                // GradientDrawable reads x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded.
                shape.cornerRadii =
                    floatArrayOf(
                        100f,
                        100f,
                        100f,
                        100f,
                        // bottom corners square
                        0f,
                        0f,
                        0f,
                        0f
                    )

                if (isEmpty) {
                    shape.setStroke(
                        dpToPx(
                            1,
                            context
                        ),
                        backgroundColor
                    )
                } else {
                    shape.setColor(backgroundColor)
                }

                // A fresh drawable is built for each bar on every call, so no shape state is
                // shared between bars.
                ViewCompat.setBackground(historyBar, shape)
            }
    }

    companion object {
        private const val PLACEHOLDER_RIGHT: String = "-"
    }
}
