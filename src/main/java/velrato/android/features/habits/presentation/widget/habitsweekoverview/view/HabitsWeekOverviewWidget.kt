/*
 * Renders a card with the week progress of up to three habits. It switches between an
 * enabled-habits container and a disabled-habits container, or hides the whole card. On
 * construction it inflates its layout, gets its presenter injected, wires the card click and hands
 * itself to the presenter as the view. loadHabits checks the habits feature flag, then in a
 * coroutine launched in presenterScope fetches the enabled habits for now and stores them on the
 * presenter. It then calls back into this widget's View methods. The click handler reads that
 * stored list, so a click before any load finishes takes the empty-state route.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import com.belvevia.certificatetransparency.hide
import com.belvevia.certificatetransparency.show
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitweekprogress.HabitWeekProgressWidget
import kotlinx.coroutines.launch
import javax.inject.Inject

class HabitsWeekOverviewWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), HabitsWeekOverviewWidgetPresenter.View {

    /**
     * Callers set this to make the next showHabits animate its progress bars. showHabits clears it
     * after animating, so later refreshes do not replay the animation.
     */
    var shouldAnimate: Boolean = false

    @Inject
    lateinit var presenter: HabitsWeekOverviewWidgetPresenter

    /**
     * Looked up on each access, and only these three slots exist, so habits past the third are
     * never displayed.
     */
    private val allWeekHabitsViews: List<HabitWeekProgressWidget>
        get() {
            val habitView1 = findViewById<HabitWeekProgressWidget>(R.id.habit_progress_1) as HabitWeekProgressWidget
            val habitView2 = findViewById<HabitWeekProgressWidget>(R.id.habit_progress_2) as HabitWeekProgressWidget
            val habitView3 = findViewById<HabitWeekProgressWidget>(R.id.habit_progress_3) as HabitWeekProgressWidget

            return listOf(habitView1, habitView2, habitView3)
        }

    init {
        inflate(context, R.layout.widget_habits_week_overview, this)
        // Must run before presenter.view is assigned below, since presenter is lateinit and unset
        // until injection.
        InjectorHabits.injector(this).injectWeekOverviewWidget(this)

        findViewById<CardView>(R.id.card).setOnClickListener {
            if (presenter.habitWeeks.isNotEmpty()) {
                presenter.navigatorHabits.showHabitsOverview()
            } else {
                presenter.navigatorHabits.showHabitsEmptyState()
            }
        }
        presenter.view = this
    }

    /**
     * Example: with two habits, slots 0 and 1 are shown with their data and slot 2 is hidden.
     */
    override fun showHabits(habits: List<HabitWeek>) {
        // Refresh the views with the habit data. Hide any views that we don't need
        allWeekHabitsViews.forEachIndexed { index, habitWeekOverviewView ->
            if (index < habits.size) {
                habitWeekOverviewView.show()

                // Update the widget with the week for one habit
                habitWeekOverviewView.setData(habits[index])
            } else {
                habitWeekOverviewView.hide()
            }
        }
        // Animate the progress bars of our habits
        if (shouldAnimate) {
            // Animate circular progress bar
            shouldAnimate = false
            // Durations grow by 400 ms per slot (400, 800, 1200 ms), so the bars reach their habits'
            // progress one after another. All three slots animate, hidden ones to 0.
            allWeekHabitsViews.forEachIndexed { i, view ->
                val overviewView = view
                val circularProgress = overviewView.findViewById<CircularProgressBar>(R.id.habit_progress)
                // Staggered animate, to the same progress setData gave the bar.
                circularProgress.setProgress(habits.getOrNull(i)?.progress ?: 0f, duration = 400 * (i.toLong() + 1))
            }
        }
    }

    override fun showEnabledHabits() {
        findViewById<ConstraintLayout>(R.id.enabled_habits_container).show()
    }

    override fun hideEnabledHabits() {
        findViewById<ConstraintLayout>(R.id.enabled_habits_container).hide()
    }

    override fun showWidget() {
        this.show()
    }

    override fun hideWidget() {
        this.hide()
    }

    fun refresh() = loadHabits()

    /** Preview (onboarding): the card shows the chosen habits' week but opens no habits screen. */
    fun setPreviewModeActive() = findViewById<CardView>(R.id.card).setOnClickListener(null)

    /**
     * With habits disabled, the card is hidden and nothing is fetched. Otherwise the card is shown
     * first, and the choice of container waits for the fetch. An empty result shows the disabled
     * container, where the user can enable habits.
     */
    fun loadHabits() {
        with(presenter) {
            if (clubFeatures.isHabitsEnabled) {
                view.showWidget()
                presenterScope.launch {
                    // The week is taken from the current timestamp at load time.
                    val date = Timestamp.FACTORY.now()
                    // Stored on the presenter so the card's click handler can pick its destination
                    // later.
                    habitWeeks = habitWeekInteractor.getEnabledHabitsForWeek(date)
                    if (habitWeeks.isNotEmpty()) {
                        view.showEnabledHabits()
                        view.showHabits(habitWeeks)
                        view.hideDisabledHabits()
                    } else {
                        // there are no enabled habits, allow the user to enable new habits
                        view.hideEnabledHabits()
                        view.showDisabledHabits()
                    }
                }
            } else {
                view.hideWidget()
            }
        }
    }

    override fun hideDisabledHabits() {
        findViewById<ConstraintLayout>(R.id.disabled_habits_container).hide()
    }

    override fun showDisabledHabits() {
        findViewById<ConstraintLayout>(R.id.disabled_habits_container).show()
    }
}
