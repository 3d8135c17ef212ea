/*
 * Holds four Long totals for the statistics view, each defaulting to zero.
 */
package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

class ActivityStatisticsTotalItem (
    val caloriesBurned: Long = 0,
    val totalMin: Long = 0,
    val totalKm: Long = 0,
    val fitnessPoints: Long = 0
)
