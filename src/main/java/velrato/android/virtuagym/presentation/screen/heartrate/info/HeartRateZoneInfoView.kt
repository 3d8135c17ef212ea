/*
 * Shows a stacked legend with one row per heart rate zone, highest zone on top, and animates the
 * row of the zone passed to setCurrentZone. The outer init inflates the layout, obtains the user
 * details and then builds the rows. Each row reads the user's max heart rate while it is built, so
 * that order must hold.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.info

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_heart_rate_zone_info.view.*
import java.util.Locale
import javax.inject.Inject

class HeartRateZoneInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Filled in by hand in init from the view component before any ZoneView is created, since each
     * row reads it while it is built.
     */
    @Inject lateinit var userDetails: UserDetails

    /**
     * Inner so each row can read the outer view's userDetails. The zone must be non-null, because
     * init dereferences it with !!.
     */
    inner class ZoneView constructor(context: Context, heartRateZone: HeartRateZone?) : LinearLayout(context) {

        var zone: HeartRateZone? = heartRateZone
            get() = field
            set(value) {
                field = value
                // Keeps the row's pulse view showing the zone that was just assigned.
                findViewById<HeartRatePulseView>(R.id.pulse).setZone(value)
            }

        init {
            LayoutInflater.from(context).inflate(R.layout.widget_heart_rate_zone_info_row, this, true)
            // Zero height with weight 1 makes all rows share the container height equally. The
            // container's weightSum is set to match the row count.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)

            findViewById<HeartRatePulseView>(R.id.pulse).setZone(zone)
            findViewById<ImageView>(R.id.circle).setColorFilter(zone!!.color, PorterDuff.Mode.SRC_ATOP)

            val header = String.format(Locale.ENGLISH, "%s: %s", resources.getString(zone!!.nameResId), resources.getString(zone!!.descriptionResId))
            findViewById<TextView>(R.id.range_title).text = header

            findViewById<TextView>(R.id.range_percentage).text = resources.getString(zone!!.rangeResId)

            val maxHeartrate = userDetails.maxHeartRate

            // REST shows only its upper bound. With a max heart rate of 190, REST reads "< 95 BPM"
            // and EASY reads "95 - 114 BPM".
            findViewById<TextView>(R.id.range_bpm).text =
                    if (zone == HeartRateZone.REST)
                        String.format(Locale.ENGLISH,
                                "< %d BPM",
                                zone!!.getRangeEndBPM(maxHeartrate))
                    else
                        String.format(Locale.ENGLISH,
                                "%d - %d BPM",
                                zone!!.getRangeStartBPM(maxHeartrate),
                                zone!!.getRangeEndBPM(maxHeartrate))

        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_heart_rate_zone_info, this, true)
        userDetails = (Injector.viewComponent(this) as DaggerFitnessViewComponent).userDetails()

        // values() is in declaration order, REST to MAX, so reversing it puts MAX in the top row.
        val zones = HeartRateZone.values().toMutableList()
        zones.reverse()
        for (zone in zones) {
            container.addView(ZoneView(context, zone))
        }
        container.weightSum = container.childCount.toFloat()
    }

    /**
     * Starts the pulse of the row whose zone equals the argument and stops every other row.
     * Passing null stops all of them.
     */
    fun setCurrentZone(zone: HeartRateZone?) {
        val childrenCount = container.childCount
        for (i in 0 until childrenCount) {
            val zoneView = container.getChildAt(i) as ZoneView
            if (zone != null && zoneView.zone == zone) {
                zoneView.zone = zone
                zoneView.findViewById<HeartRatePulseView>(R.id.pulse).start()
            } else {
                zoneView.findViewById<HeartRatePulseView>(R.id.pulse).stop()
            }
        }
    }
}
