/*
 * Defines the six heart rate zones as bands of percentage of the user's max heart rate. Each zone
 * carries its name, range and description strings and a display colour. zoneForHeartRate maps a
 * reading to its band, and the BPM getters turn a band's limits into beats per minute for a given
 * max.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import android.graphics.Color
import velrato.virtuagym.client.android.R
import kotlin.math.floor

/**
 * The start and end limits are percentages of max heart rate, from 0 to 100.
 */
enum class HeartRateZone(
        val nameResId: Int,
        val rangeResId: Int,
        val descriptionResId: Int,

        private val mRangeStart: Float,
        private val mRangeEnd: Float,
        private val mHexColor: String
) {
    REST(
            R.string.heart_rate_zone_rest,
            R.string.heart_rate_zone_rest_range,
            R.string.heart_rate_zone_rest_description,
            0f,
            50f,
            "#06C6F9"
    ),
    EASY(
            R.string.heart_rate_zone_easy,
            R.string.heart_rate_zone_easy_range,
            R.string.heart_rate_zone_easy_description,
            50f,
            60f,
            "#0078FF"
    ),
    LIGHT(
            R.string.heart_rate_zone_light,
            R.string.heart_rate_zone_light_range,
            R.string.heart_rate_zone_light_description,
            60f,
            70f,
            "#00C623"
    ),
    MODERATE(
            R.string.heart_rate_zone_moderate,
            R.string.heart_rate_zone_moderate_range,
            R.string.heart_rate_zone_moderate_description,
            70f,
            80f,
            "#F9AE13"
    ),
    HIGH(
            R.string.heart_rate_zone_high,
            R.string.heart_rate_zone_high_range,
            R.string.heart_rate_zone_high_description,
            80f,
            90f,
            "#EA3F3F"
    ),
    MAX(
            R.string.heart_rate_zone_max,
            R.string.heart_rate_zone_max_range,
            R.string.heart_rate_zone_max_description,
            90f,
            100f,
            "#C21963"
    );

    companion object {

        /**
         * @param heartRate    The current heart rate value
         * @param maxHeartRate The maximum heart rate of the user
         * @return The current zone the heart rate is in
         */
        fun zoneForHeartRate(heartRate: Int, maxHeartRate: Int): HeartRateZone {
            // The percentage is floored and the branches run top down, so a boundary value lands
            // in the higher zone. For example, 160 of 200 is exactly 80, giving HIGH, while 159 is
            // 79, giving MODERATE.
            val percentage = floor(heartRate.toFloat() / maxHeartRate * 100f).toInt()
            return if (percentage >= 90) {
                HeartRateZone.MAX
            } else if (percentage >= 80 && percentage <= 90) {
                HeartRateZone.HIGH
            } else if (percentage >= 70 && percentage <= 80) {
                HeartRateZone.MODERATE
            } else if (percentage >= 60 && percentage <= 70) {
                HeartRateZone.LIGHT
            } else if (percentage >= 50 && percentage <= 60) {
                HeartRateZone.EASY
            } else {
                HeartRateZone.REST
            }
        }
    }

    /**
     * Parsed once per constant when the enum is initialised.
     */
    val color: Int = Color.parseColor(mHexColor)

    val rangeSizePercentage: Float

    init {
        // Width of the band in percentage points, never negative. It is 10 for every zone but
        // REST, which spans 50.
        val percentage: Float = if (mRangeEnd - mRangeStart < 0f) 0f else mRangeEnd - mRangeStart
        this.rangeSizePercentage = percentage
    }

    /**
     * Truncates toward zero. With a max of 185, HIGH ends at 166, since 0.9 × 185 is 166.5.
     */
    fun getRangeEndBPM(maxHeartRate: Int): Int {
        return (mRangeEnd / 100f * maxHeartRate).toInt()
    }

    fun getRangeStartBPM(maxHeartRate: Int): Int {
        return (mRangeStart / 100f * maxHeartRate).toInt()
    }
}
