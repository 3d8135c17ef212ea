/*
 * Content widget that shows today's weekly goals as three fixed habit cards: steps, cardio and
 * strength. `setupViews` injects the presenter and feature flags. `onContentShown` inflates the
 * layout, wires the title, the manage action and the card click listeners, and finally registers
 * itself as the presenter's view. `refreshContent` then loads today's habits in a coroutine on the
 * presenter's scope and hands them back through `showHabits`. `hasContent` shows the widget only
 * when the habits feature is enabled.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.widget.habitcard.HabitCardWidget
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter

import velrato.android.common.data.unit.Timestamp

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_habit_plan_overview.view.*
import kotlinx.coroutines.launch

class HabitPlanOverviewWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : ContentBaseWidget(context, attrs), HabitPlanOverviewWidgetPresenter.View {

    @Inject
    lateinit var presenter: HabitPlanOverviewWidgetPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    override fun setupViews() {
        InjectorHabits.getComponent(this).injectPlanOverviewWidget(this)
    }

    override fun refreshContent() {
        presenter.scope.launch {
            // This depends on `presenter.view` having been set in `onContentShown`. If it runs
            // before that, reading the lateinit property throws.
            presenter.view.showHabits(presenter.habitInteractor.getHabitsForDate(Timestamp.today()))
        }
    }

    override fun onContentShown() {
        // The cards below are looked up only after this view becomes the content, so this line
        // must come before the listener wiring.
        setContentView(inflate(context, R.layout.widget_habit_plan_overview, null))
        resetContentPadding()
        setTitle(resources.getString(R.string.weekly_goals))
        showTopActionRes(
                R.string.manage,
                View.OnClickListener { presenter.navigatorHabits.openManageHabits() })
        // A single listener is shared by all three cards, and every click opens the habit that the
        // tapped card holds.
        val listener = object : HabitCardWidget.OnHabitClickListener {
            override fun onHabitClick(habit: Habit) {
                presenter.navigatorHabits.openHabit(habit)
            }
        }
        steps_habit.listener = listener
        cardio_habit.listener = listener
        strength_habit.listener = listener

        presenter.view = this
    }

    override fun hasContent(): Boolean {
        return clubFeatures.isHabitsEnabled
    }

    /**
     * Each habit is routed to its card by type. A type missing from the list leaves its card as it
     * was. If a type appears twice, the later habit overwrites the earlier one.
     */
    override fun showHabits(habits: List<Habit>) {
        for (habit in habits) {
            when (habit.type) {
                HabitType.STEPS -> steps_habit.setData(habit)
                HabitType.CARDIO -> cardio_habit.setData(habit)
                HabitType.STRENGTH -> strength_habit.setData(habit)
            }
        }
    }
}
