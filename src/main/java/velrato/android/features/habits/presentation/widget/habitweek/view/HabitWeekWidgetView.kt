package velrato.android.features.habits.presentation.widget.habitweek.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

/**
 * One habit's week card on the habits overview; the overview fills its views from [widget], and
 * the card reports clicks on its title (the habit) and on its days to [listener].
 */
class HabitWeekWidgetView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    @Inject
    lateinit var navigator: Navigator

    lateinit var widget: HabitWeekWidgetItem
    var listener: Listener? = null

    interface Listener {
        fun onHabitClicked(habit: Habit)
        fun onDayClicked(day: Timestamp)
    }

    init {
        inflate(context, R.layout.widget_habit_week, this)
        if (!isInEditMode) {
            InjectorHabits.injector(this).injectWeekWidget(this)
        }
        findViewById<View>(R.id.title_button).setOnClickListener { listener?.onHabitClicked(widget.habit) }
    }
}
