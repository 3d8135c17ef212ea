/*
 * Shows a horizontal row of thin colored pins, ten per heart rate zone, with a label that follows
 * a selected pin. setPercentage maps a percentage to a pin index and shrinks every pin. It then
 * raises the chosen pin to full height and its neighbors to half, each through a 400 ms height
 * animation, and slides the label above the chosen pin. setHeartRate fills in that label and shows
 * it.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.IntRange

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.widget_heart_rate_zone_bar.view.*

import javax.inject.Inject

class HeartRateZoneBar(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    /**
     * Pin heights: FULL 40 dp, HALF 20 dp, NONE 10 dp.
     */
    enum class Selection {
        FULL, HALF, NONE
    }

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    init {
        LayoutInflater
                .from(context)
                .inflate(R.layout.widget_heart_rate_zone_bar, this, true)

        // Must run before the pin loop below, since each Pin converts its sizes through
        // dimensionConverter.
        Injector.fitnessComponent(this).inject(this)

        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL

        bar.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dimensionConverter.dpToPx(40f))
        bar.gravity = Gravity.CENTER_VERTICAL

        // 10 pins for each heart rate zone
        for (zone in HeartRateZone.values()) {
            for (i in 0..9) {
                val pin = Pin(context, zone.color)
                bar.addView(pin)
            }
        }

        // Each pin has weight 1, so a weight sum equal to the pin count gives every pin an equal
        // share of the width.
        bar.weightSum = bar.childCount.toFloat()
    }

    /**
     * Index of the full-height pin from the last setPercentage call.
     */
    var selectedPosition = 0

    fun setHeartRate(heartRate: Int) {
        label_value.text = heartRate.toString()
        ViewRxDataHelpers.visible(label)
    }

    /**
     * @param percentage: 0:100 percent
     */
    fun setPercentage(@IntRange(from = 0, to = 100) percentage: Int) {
        // Below 50 percent one pin spans 5 percent: 23 rounds 4.6 to 5, then minus one gives pin
        // 4, and 49 gives pin 9. From 50 up one pin spans 1 percent starting at pin 10, so 50
        // gives 10 and 100 gives 60.
        selectedPosition = if (percentage < 50) {
            var position = Math.round(percentage / 5f)
            if (position <= 0)
                position = 0
            else
                --position

            position
        } else {
            percentage + 10 - 50 // presets for 50% to 100%
        }

        // Deselect the rest
        for (i in 0 until bar.childCount) {
            val pin = (bar.getChildAt(i) as Pin)
            pin.setSelectionAnimated(Selection.NONE)
        }

        // Keep the selection within the available pins
        if (selectedPosition >= bar.childCount) {
            selectedPosition = bar.childCount - 1
        }
        if (selectedPosition < 0) {
            selectedPosition = 0
        }

        // Draw pins on both sides of the full pin
        if (selectedPosition > 0) {
            (bar.getChildAt(selectedPosition - 1) as Pin).setSelectionAnimated(Selection.HALF)
        }
        if (selectedPosition < bar.childCount - 1) {
            (bar.getChildAt(selectedPosition + 1) as Pin).setSelectionAnimated(Selection.HALF)
        }
        (bar.getChildAt(selectedPosition) as Pin).let { selectedPin ->
            selectedPin.setSelectionAnimated(Selection.FULL)

            // Display the label with the heart rate value
            val labelWidth = label.measuredWidth
            val margin = dimensionConverter.dpToPx(8f)
            // Starts the label a third of its width left of the pin, then keeps it at least 8 dp
            // from both view edges. If the view is too narrow for both limits, the right-hand
            // limit wins because it is checked last. Both widths are measured values, so they are
            // 0 before the first layout.
            var labelStartX = selectedPin.x - (labelWidth / 3f)

            // Cap the label in the screen bounds
            val labelEndX = measuredWidth - margin - labelWidth
            if (labelStartX < margin) {
                labelStartX = margin.toFloat()
            }
            if (labelStartX > labelEndX) {
                labelStartX = labelEndX.toFloat()
            }
            label.animate().x(labelStartX)
        }
    }

    /**
     * One pin: a 2 dp wide colored line centered in an equal-width slot of the bar, with a height
     * set by its selection.
     */
    inner class Pin(context: Context, color: Int) : LinearLayout(context) {

        var selection = Selection.NONE
        fun getHeightForSelection(selection: Selection): Float {
            return when (selection) {
                Selection.FULL -> 40f
                Selection.HALF -> 20f
                Selection.NONE -> 10f
            }
        }

        init {
            addView(LayoutInflater.from(context).inflate(R.layout.widget_heart_rate_zone_bar_pin, this, false))
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

            val layout = LayoutParams(
                    dimensionConverter.dpToPx(2f),
                    dimensionConverter.dpToPx(getHeightForSelection(this.selection)))
            findViewById<View>(R.id.pin).layoutParams = layout

            gravity = Gravity.CENTER

            findViewById<View>(R.id.pin).setBackgroundColor(color)
        }

        internal fun setSelectionAnimated(selection: Selection) {
            this.selection = selection
            val toHeightPx = dimensionConverter.dpToPx(getHeightForSelection(this.selection))
            // Starts from the pin's last measured height and sets the layout height on every
            // animation frame.
            val anim = ValueAnimator.ofInt(findViewById<View>(R.id.pin).measuredHeight, toHeightPx)
            anim.addUpdateListener { valueAnimator ->
                val `val` = valueAnimator.animatedValue as Int
                val layoutParams = findViewById<View>(R.id.pin).layoutParams
                layoutParams.height = `val`
                findViewById<View>(R.id.pin).layoutParams = layoutParams
            }
            anim.duration = 400
            anim.start()
        }
    }
}
