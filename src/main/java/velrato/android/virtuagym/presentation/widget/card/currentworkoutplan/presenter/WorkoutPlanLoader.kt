/*
 * Fills the current workout plan card from the presenter's model and view. load fetches the plan
 * for the start of today and hides the loader. It then shows the plan's name, date range text,
 * image, progress and done count. If there is no plan, users with coaching features see an
 * empty-state message and a placeholder image, and other users get the promotion view. It reads
 * the presenter's model, resources, user details and view, so all of these must be set first.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.invisible
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.virtuagym.client.android.R

class WorkoutPlanLoader(val presenter: CurrentWorkoutPlanPresenter) {

    /**
     * Shows the current workout plan on the card, or the empty or promotion state when there is none.
     */
    suspend fun load() {
        val currentWorkout = presenter.currentWorkoutPlanModel.getCurrentWorkoutPlan(Timestamp.now().startOfDay())

        with (presenter.view) {

            // The loader view is passed to invisible before any content is shown.
            invisible(findViewById<BrandAwareLoader>(R.id.loader))

            // A start date of zero is treated like having no plan, so the empty or promotion
            // branch runs.
            if (currentWorkout != null && currentWorkout.startDate.toMillis() != 0L) {
                findViewById<RelativeLayout>(R.id.workout_content).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.dark_background).visibility = View.VISIBLE
                updateContent()
                setName(currentWorkout.planName)

                val startText = presenter.getRelativeTimeText(currentWorkout.startDate)
                val endText = presenter.getRelativeTimeText(currentWorkout.endDate)

                // This is true only when the whole start day lies after today, because the end of
                // today comes before the start day begins.
                val isPlanInFuture = Timestamp.now().endOfDay().isBefore(currentWorkout.startDate.startOfDay())

                // The expired case is checked first: if today begins after the end day ends, the
                // plan finished before today. Otherwise a future start picks the future text, and
                // any other case means today falls inside the plan. Each template receives the
                // start text and then the end text.
                val duration = when {
                    Timestamp.now().startOfDay().isAfter(currentWorkout.endDate.endOfDay()) ->
                        String.format(
                                presenter.resourceRetriever.getString(R.string.current_workout_start_end_expired),
                                startText, endText
                        )
                    isPlanInFuture -> String.format(
                            presenter.resourceRetriever.getString(R.string.current_workout_start_end_future),
                            startText, endText
                    )
                    else -> String.format(presenter.resourceRetriever.getString(R.string.current_workout_start_end),
                            startText, endText)
                }
                setDuration(duration)

                setImage(currentWorkout.planImageUrl)
                // The percentage is done divided by total, times 100, then rounded. For example, 3
                // of 8 gives 37.5, which rounds to 38.
                setProgressPercentage(
                        Math.round(currentWorkout.doneActivities / currentWorkout.totalActivities.toDouble() * 100).toInt()
                )
                setExercisesDone(String.format(
                        presenter.resourceRetriever.getString(R.string.current_workout_exercises_done),
                        currentWorkout.doneActivities))
            } else {
                if (presenter.userDetails.hasCoachingFeatures()) {
                    val emptyText: String? = null
                    findViewById<NoContentView>(R.id.no_content).setMessage(emptyText, R.string.card_workouts_empty)
                    val drawable = ContextCompat.getDrawable(context, R.drawable.workouts_place_holder)
                    findViewById<ImageView>(R.id.current_workout_thumb).setImageDrawable(drawable)

                    // The content and dark background are hidden here because an earlier load may
                    // have made them visible.
                    findViewById<RelativeLayout>(R.id.workout_content).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.dark_background).visibility = View.GONE
                    findViewById<NoContentView>(R.id.no_content).visibility = View.VISIBLE
                } else {
                    showPromotionView()
                }
            }
        }
    }

}
