/*
 * Lists the destinations the home screen can navigate to. Each one pairs a normal and an
 * alternative drawable with a title string and the analytics screen to report. Reordering the
 * constants changes their ordinal and values() order for any code that relies on these.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.virtuagym.client.android.R

enum class NavigationItem(@DrawableRes val iconId: Int,
                          @DrawableRes val iconAlternativeId: Int,
                          @StringRes val titleId: Int,
                          val analyticsScreen: AnalyticsScreen) {
    SCHEDULE(R.drawable.ic_classes_icon, R.drawable.ic_classes_icon_alternative, R.string.join_class, AnalyticsScreen.SCHEDULE_OVERVIEW),
    /**
     * The primary icon comes from the coaching module's resources, while the alternative comes
     * from this app's own R.
     */
    WORKOUTS(velrato.android.coaching.R.drawable.ic_workouts_icon, R.drawable.ic_workouts_icon_alternative, R.string.plan_workout, AnalyticsScreen.WORKOUT_OVERVIEW),
    ACTIVITIES(R.drawable.ic_activities_icon, R.drawable.ic_activities_icon_alternative, R.string.log_activity, AnalyticsScreen.ACTIVITY_LIBRARY),
    PROGRESS(R.drawable.ic_progress_icon, R.drawable.ic_progress_icon_alternative, R.string.track_progress, AnalyticsScreen.PROGRESS_OVERVIEW),
    NUTRITION(R.drawable.ic_nutrition_icon, R.drawable.ic_nutrition_icon_alternative, R.string.log_food, AnalyticsScreen.FOOD_APP),
    QR_SCANNER(R.drawable.ic_qr_code_icon, R.drawable.ic_qr_code_icon_alternative, R.string.scan_qr_code, AnalyticsScreen.QR_SCANNER),
    /**
     * Uses the same drawable in both icon slots, so this entry looks the same in either style;
     * CHALLENGES below does likewise.
     */
    HEART_RATE(R.drawable.ic_heart_rate_icon, R.drawable.ic_heart_rate_icon, R.string.track_heart_rate, AnalyticsScreen.HEART_RATE_MEASURE),
    CHALLENGES(R.drawable.ic_challenge, R.drawable.ic_challenge, R.string.challenge_join, AnalyticsScreen.CHALLENGE_OVERVIEW)
}
