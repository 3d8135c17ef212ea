/*
 * Shows one heart rate reading as a circle widget with the beats per minute, the percentage of the
 * user's maximum heart rate, and ring and circle colors that match the reading's zone.
 * Construction inflates the layout, gets its dependencies from the view component and paints both
 * shapes in a neutral secondary text color. setHeartRate then fills in the numbers and recolors
 * the shapes. Every calculation reads maxHeartRate from UserDetails each time, so a changed
 * profile value applies from the next call.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import dagger.internal.Preconditions
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.virtuagym.client.android.R
import app.db.sql.CommonUtils
import javax.inject.Inject

class HeartRateResultCircle(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Inflating must come first because every setter looks up child views. The dependencies must
     * be assigned before the color calls below, since those calls use resourceRetriever and
     * dimensionConverter.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_result_circle, this, true)
        val viewComponent = Injector.viewComponent(this) as DaggerFitnessViewComponent
        userDetails = viewComponent.userDetails()
        // The component methods are marked non-null, so a null here fails fast instead of failing
        // later at the first drawing call.
        dimensionConverter = Preconditions.checkNotNull(viewComponent.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method")
        resourceRetriever = Preconditions.checkNotNull(viewComponent.applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method")
        // A width of 0 with weight 1 lets several of these circles share a horizontal LinearLayout
        // row equally.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        gravity = Gravity.CENTER_HORIZONTAL
        // Neutral color that stays until setHeartRate supplies a zone color.
        val color = resourceRetriever.getColor(velrato.android.coaching.R.color.fg_text_secondary)
        setRingColor(color)
        setCircleColor(color)
    }

    private val maxHeartRate: Int
        get() = userDetails.maxHeartRate

    private fun setCircleColor(color: Int) {
        val circle = (findViewById<View>(R.id.small_circle) as LinearLayout).background as GradientDrawable
        circle.setColor(color)
        // The inner circle gets a 1.5dp white border, while the ring's border takes the color
        // itself.
        circle.setStroke(dimensionConverter.dpToPx(1.5f), Color.WHITE)
        (findViewById<View>(R.id.small_circle) as LinearLayout).background = circle
    }

    private fun setHeartRateValue(heartRate: Int) {
        (findViewById<View>(R.id.bpm) as TextView).text = heartRate.toString()
    }

    private fun setPercentageOfMax(heartRate: Int) {
        // Example: heartRate 150 and maxHeartRate 200 go in as 150, 200 and 100f, and the rounded
        // result is shown as text.
        val percentage = CommonUtils.roundScaledProduct(heartRate, maxHeartRate, 100f)
        (findViewById<View>(R.id.percentage) as TextView).text = percentage.toString()
    }

    private fun setRingColor(color: Int) {
        // The big_circle background must be a GradientDrawable, or the cast fails.
        val ring = (findViewById<View>(R.id.big_circle) as LinearLayout).background as GradientDrawable
        ring.setStroke(dimensionConverter.dpToPx(1.5f), color)
        (findViewById<View>(R.id.big_circle) as LinearLayout).background = ring
    }

    /**
     * The zone depends on both the reading and the user's maximum, so the same bpm can get
     * different colors for different users.
     */
    private fun setZoneColor(heartRate: Int) {
        val zone = HeartRateZone.zoneForHeartRate(heartRate, maxHeartRate)
        val color = zone.color
        setRingColor(color)
        setCircleColor(color)
    }

    /**
     * The only public way to show a reading; it updates the percentage, the bpm text and the zone
     * colors together.
     */
    fun setHeartRate(heartRate: Int) {
        setPercentageOfMax(heartRate)
        setHeartRateValue(heartRate)
        setZoneColor(heartRate)
    }

    /**
     * Sets the caption under the circle from a string resource.
     */
    fun setLabelResId(@StringRes stringResId: Int) {
        (findViewById<View>(R.id.label_text) as TextView).setText(stringResId)
    }
}
