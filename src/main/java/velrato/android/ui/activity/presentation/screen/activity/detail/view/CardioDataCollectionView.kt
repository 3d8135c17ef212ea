/*
 * Builds a vertical widget that shows an activity's cardio values as tappable rectangles: a top
 * row with duration and, when it applies, distance and speed, then an optional rest row. Each bind
 * call removes and rebuilds every child and stores the listener that the click handlers forward
 * to. Widths and the row height come from measuredWidth, so bind must run after the view is
 * measured, or sizes come out zero or negative. The duration formatter is taken from the injection
 * component at construction.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.formatOneDecimal
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import javax.inject.Inject

class CardioDataCollectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * When false, bind attaches no click handlers, so taps on any rectangle or the rest row do
     * nothing.
     */
    private var clickable = true

    /**
     * Handlers read this field at tap time, so they always call the listener from the latest bind.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onDurationClicked()
        fun onDistanceClicked()
        fun onSpeedClicked()
        fun onRestClicked()
    }

    /**
     * The formatter must be set here because bind uses it for the duration text.
     */
    init {
        (InjectorActivityUI.get(this) as DaggerActivityUIViewComponent).createDurationFormatter().let {
            durationFormatter = it
        }
        orientation = VERTICAL
    }

    private val dividerSpacing: Int by lazy {
        4.dpToPx(context)
    }

    /**
     * Sized as one of five equal columns separated by four spacings. For example, with a width of
     * 1000px and a spacing of 12px, the height is (1000 - 48) / 5 = 190.
     */
    private val topRowHeight: Int
        get() = (measuredWidth - 4 * dividerSpacing) / 5

    private fun inflateRectangle() = inflate(R.layout.widget_activity_edit_rectangle) as LinearLayout

    fun bind(data: ActivityEditableData, listener: Listener) {
        val config = data.flowConfig
        // Editable data is clickable. Read-only data stays clickable only when it carries a
        // non-zero message id.
        clickable = !config.readOnly || config.readOnlyMessageId != 0

        this.listener = listener
        removeAllViews()

        // Distance and speed show only for weighable data, and not for a check-in whose distance
        // and speed are both exactly zero.
        val bindDistanceAndSpeed = data.isWeighable && !(data.isCheckin && data.distance.value == 0f && data.speed.value == 0f)
        val amountRectangles = if (bindDistanceAndSpeed) 3 else 1
        // The available width is shared evenly by the rectangles, after the spacing between them.
        val rectangleWidth = ((measuredWidth - (amountRectangles - 1) * dividerSpacing) / amountRectangles)

        val topRowLayout = LinearLayout(context)

        inflateRectangle().apply {
            val layoutParams = layoutParams as LayoutParams
            layoutParams.width = rectangleWidth
            if (bindDistanceAndSpeed) {
                layoutParams.marginEnd = dividerSpacing
            }
            this.layoutParams = layoutParams
            // A lone duration rectangle is rounded on all corners. With three, the start and end
            // pieces are rounded and the middle one is plain, so together they form one strip.
            setBackgroundResource(if (bindDistanceAndSpeed) R.drawable.rectangle_rounded_start else R.drawable.rectangle_rounded_all)
            findViewById<TextView>(R.id.amount).text = durationFormatter.format(data.duration, DurationFormatter.DurationFormat.VERY_SHORT)
            findViewById<TextView>(R.id.label).text = context.getString(R.string.duration)
            if (clickable) setOnClickListener { this@CardioDataCollectionView.listener?.onDurationClicked() }
        }.also { topRowLayout.addView(it) }

        if (bindDistanceAndSpeed) {
            inflateRectangle().apply {
                val layoutParams = layoutParams as LayoutParams
                layoutParams.width = rectangleWidth
                layoutParams.marginEnd = dividerSpacing
                this.layoutParams = layoutParams
                val distance = data.distance

                // Zero or negative values show as a dash. Otherwise the value has one decimal,
                // followed by the unit name.
                val shortDistanceText: String = when {
                    distance.value > 0f -> {
                        distance.value.formatOneDecimal() + " " + resources.getString(distance.unit.nameResId)
                    }

                    else -> "-"
                }

                findViewById<TextView>(R.id.amount).text = shortDistanceText
                findViewById<TextView>(R.id.label).text = resources.getString(R.string.distance)
                setBackgroundResource(R.drawable.rectangle)
                if (clickable) setOnClickListener { this@CardioDataCollectionView.listener?.onDistanceClicked() }
            }.also { topRowLayout.addView(it) }

            inflateRectangle().apply {
                val layoutParams = layoutParams as LayoutParams
                layoutParams.width = rectangleWidth
                this.layoutParams = layoutParams
                val speed = data.speed
                val shortSpeedText = when {
                    speed.value > 0f -> speed.value.formatOneDecimal() + " " + resources.getString(speed.unit.nameResId)
                    else -> "-"
                }
                val speedAmount = findViewById<TextView>(R.id.amount)
                speedAmount.text = shortSpeedText
                findViewById<TextView>(R.id.label).text = resources.getString(R.string.speed)
                setBackgroundResource(R.drawable.rectangle_rounded_end)
                if (clickable) setOnClickListener { this@CardioDataCollectionView.listener?.onSpeedClicked() }
            }.also { topRowLayout.addView(it) }
        }

        // The row height stays the same whether one or three rectangles are shown.
        val topRowParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topRowHeight)
        addView(topRowLayout, topRowParams)

        // The rest row appears only for editable data that is not a check-in. Its minimum height
        // is half the top row's height.
        if (!config.readOnly && !data.isCheckin) {
            inflate(R.layout.widget_activity_edit_rest).apply {
                minimumHeight = topRowHeight / 2
                findViewById<ImageView>(R.id.icon).visible()
                findViewById<TextView>(R.id.amount).text = resources.getString(R.string.rest_as_unit, data.restPeriodAfterExercise)
                findViewById<TextView>(R.id.amount).visible()
                if (clickable) setOnClickListener { this@CardioDataCollectionView.listener?.onRestClicked() }
            }.also { addView(it) }
        }
    }
}
