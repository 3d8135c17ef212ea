/*
 * Injects its presenter and image loader and binds itself as the presenter's view. Each loadData
 * runs a WorkoutPlanLoader in a new main-thread coroutine. Only one load runs at a time, because a
 * new loadData and a detach from the window both cancel the previous job. The loader's results
 * reach the card through the public setters, which look up their views by id in
 * card_current_workout_plan on every call. updateContent and showPromotionView switch between the
 * plan content and the promotion.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.presenter.WorkoutPlanLoader
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Card with the user's current workout plan (name, period, image and progress); WorkoutPlanLoader
 * fills it through the setters below.
 */
class CurrentWorkoutPlanCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs) {

    @Inject lateinit var presenter: CurrentWorkoutPlanPresenter
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * The running load, or null before the first one; it is kept so that the next load or a detach
     * can cancel it.
     */
    private var loadJob: Job? = null

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        setContentView(R.layout.card_current_workout_plan)
    }

    override fun onContentReady() {
        presenter.view = this
        title = resources.getString(R.string.workout)
        // A tap anywhere on the card opens the workout history through the presenter's navigator,
        // whatever the card is showing.
        setCardClickListener { presenter.navigator.openWorkoutHistory() }
    }

    override fun loadData() {
        // Cancelling first keeps an older load from writing into the card after a newer one has
        // started.
        loadJob?.cancel()
        // MainScope dispatches on the main thread, so the setters the loader reaches touch views
        // there. Every call creates a new scope, and only its Job is kept.
        loadJob = MainScope().launch { WorkoutPlanLoader(presenter).load() }
    }

    // BaseCardView.onAttachedToWindow calls loadData again, so a load cancelled here restarts there.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadJob?.cancel()
    }

    fun updateContent() {
        // Hides the empty and promotion panels only; workout_content and dark_background, which
        // showPromotionView hides, are not made visible here.
        findViewById<View>(R.id.no_content).visibility = View.GONE
        findViewById<View>(R.id.promotion_container).visibility = View.GONE
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.workout_name).text = name
    }

    fun setDuration(duration: String) {
        findViewById<TextView>(R.id.workout_duration).text = duration
    }

    fun setImage(imageUrl: String?) {
        // Requests the 800x380 workout thumb quality; a null url is handed to the image loader as
        // it is.
        imageLoader.loadImage(imageUrl, ImageQualityPath.WORKOUT_THUMB_800_380).into(findViewById<ImageView>(R.id.current_workout_thumb))
    }

    fun setProgressPercentage(percentage: Int) {
        // The value goes straight to ProgressBar.progress, which clamps it to the bar's range (0
        // to 100 unless the layout sets another max).
        findViewById<ProgressBar>(R.id.progress_bar).progress = percentage
    }

    fun setExercisesDone(text: String) {
        findViewById<TextView>(R.id.exercises_done).text = text
    }

    fun showPromotionView() {
        // Hides the plan content, its dark overlay and the empty panel, so that only the promotion
        // remains.
        findViewById<View>(R.id.workout_content).visibility = View.GONE
        findViewById<View>(R.id.dark_background).visibility = View.GONE
        findViewById<View>(R.id.no_content).visibility = View.GONE
        findViewById<View>(R.id.promotion_container).visibility = View.VISIBLE
    }
}
