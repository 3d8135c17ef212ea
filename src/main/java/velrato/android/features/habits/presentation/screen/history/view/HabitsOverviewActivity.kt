/*
 * Shows up to three habit cards for one week, each with a row of day cells holding progress rings,
 * completion marks and short weekday labels. The activity is the passive view of
 * HabitsOverviewPresenter: taps on the week arrows, the edit button and the calendar menu icon go
 * to the presenter, and the presenter calls back through the View methods. The presenter's view is
 * set in onCreate. Its sync subscriptions are added on every resume and cleared on every pause, so
 * they only live while the screen is in the foreground. Tapping a day sends that day back to the
 * calling screen and closes this one.
 */
package velrato.android.features.habits.presentation.screen.history.view

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.hideKeyboardOnScroll
import com.belvevia.certificatetransparency.invisible

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekDayClickListener
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView
import velrato.android.features.habits.presentation.widget.habitweek.view.StepsCallToActionListener

import kotlinx.android.synthetic.main.activity_habits_overview.*

import java.text.DecimalFormat
import java.util.Calendar

import javax.inject.Inject

class HabitsOverviewActivity : BaseActivity(), HabitsOverviewPresenter.View {

    @Inject lateinit var presenter: HabitsOverviewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_habits_overview)

        // Injection must run before anything reads presenter, because the lateinit property throws
        // if it is read unassigned.
        InjectorHabits.injector(this).injectOverview(this)

        setSupportActionBar(toolbar)

        // The month title and the week label below both start from the current moment; later
        // changes to the shown week come through the presenter.
        showDate(velrato.android.common.data.unit.Timestamp.now())
        super.displayBackArrow(toolbar)

        scroll_view.elevateToolbarOnScroll(toolbar)
        super.setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        super.setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        showDayTitle(velrato.android.common.data.unit.Timestamp.now())
        scroll_view.hideKeyboardOnScroll()

        // Sets the drawable and text the empty view shows when the presenter reports a week with
        // no habits.
        no_content_view.setContentRes(R.drawable.ic_habits_empty, R.string.no_habits_for_week)

        next_date_button.setOnClickListener { presenter.onNextWeekClicked() }
        previous_date_button.setOnClickListener { presenter.onPreviousWeekClicked() }
        edit_button.setOnClickListener { presenter.onEditClicked() }

        // The view is attached before the presenter is asked to update the date labels, so the
        // presenter has a view set when that call runs.
        presenter.view = this
        presenter.updateDateLabels()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated into the toolbar, and the item is then looked up in the menu passed
        // in by the framework.
        toolbar.inflateMenu(R.menu.menu_habits_overview)

        val calendarIcon = menu?.findItem(R.id.menu_to_today)
        // Replaces the plain menu icon with a calendar layout whose number is today's day of the
        // month.
        calendarIcon?.setActionView(R.layout.menu_day_number_calendar_branded)
        calendarIcon?.actionView?.findViewById<TextView>(R.id.day_number)?.text = velrato.android.common.data.unit.Timestamp.now().dayOfMonth.toString()
        calendarIcon?.actionView?.findViewById<ImageView>(R.id.menu_calendar_today)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Jumping to today takes three steps: reset the selected day, refresh the labels,
                // then reload the habits for that week.
                presenter.selectedDay = velrato.android.common.data.unit.Timestamp.now()
                presenter.updateDateLabels()
                presenter.loadHabits()
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here matches the add in onResume, so a sync that finishes while the screen is
        // paused does not reach the presenter.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadHabits()
        // A new SyncFinishedAction is made on each resume, because the one from the last resume
        // was dropped when onPause cleared the subscriptions.
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncFinished(HabitsOverviewPresenter.SyncFinishedAction(presenter)))
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_OVERVIEW)
    }

    override fun showHabitWeeks(widgets: List<HabitWeekWidgetItem>) {
        // There are exactly three card slots. Widgets after the third are not shown, and a slot
        // with no widget is hidden. For example, two widgets show cards 1 and 2 and hide card 3.
        val cards = listOf(habit_widget_card_1, habit_widget_card_2, habit_widget_card_3)
        cards.forEachIndexed { i, card ->
            if (i < widgets.size) {
                card.visible()
                val listener = object : HabitWeekWidgetView.Listener {
                    override fun onHabitClicked(habit: Habit) {
                        presenter.navigator.openHabitDetails(habit)
                    }

                    override fun onDayClicked(day: velrato.android.common.data.unit.Timestamp) {
                        presenter.view.showWeekTitle(day)
                    }
                }

                card.widget = widgets[i]
                card.listener = listener

                // The title button is clickable only when the week's first day is later than today
                // or falls in the current week. Weeks that are fully in the past turn it off.
                val title_button_is_clickable = widgets[i].habitDays.first().day.isLaterThanToday || widgets[i].habitDays.first().day.isThisWeek
                card.findViewById<View>(R.id.title_button).isClickable = title_button_is_clickable

                // update completed section if habit week is completed
                val habit = widgets[i].habit
                val color = ContextCompat.getColor(card.context, habit.type.colorResId)
                card.findViewById<ImageView>(R.id.icon).setImageResource(habit.type.iconResId)
                card.findViewById<ImageView>(R.id.icon).setColorFilter(color)
                card.findViewById<ImageView>(R.id.habit_completed_circle).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

                // The cards are reused across calls, so both branches set every view's visibility;
                // otherwise the state left from the last week shown would remain. invisible keeps
                // the icon's space so the circle and check sit in the same place.
                if (widgets[i].habitWeek.isCompleted) {
                    card.findViewById<ImageView>(R.id.habit_completed_check).visible()
                    card.findViewById<ImageView>(R.id.habit_completed_circle).visible()
                    card.findViewById<ImageView>(R.id.icon).invisible()
                } else {
                    card.findViewById<ImageView>(R.id.habit_completed_check).gone()
                    card.findViewById<ImageView>(R.id.habit_completed_circle).gone()
                    card.findViewById<ImageView>(R.id.icon).visible()
                }

                card.findViewById<TextView>(R.id.title).text = widgets[i].title
                if (widgets[i].habitWeek.isCompleted) {
                    card.findViewById<TextView>(R.id.subtitle).text = card.resources.getString(R.string.habit_completed_subtitle)
                } else {
                    card.findViewById<TextView>(R.id.subtitle).text = widgets[i].subtitleUncompleted
                }


                // Loop through the days of the week
                val firstDayOfWeek = VelratoAppBase.firstDayOfWeek
                (0..card.findViewById<LinearLayout>(R.id.days).childCount - 1).forEach {
                    val habitDay = widgets[i].habitDays[it]

                    // Update the completed circle
                    val completedCheckView = card.findViewById<LinearLayout>(R.id.days).getChildAt(it).findViewById<ImageView>(R.id.completed_check)
                    val completedCircleView = card.findViewById<LinearLayout>(R.id.days).getChildAt(it).findViewById<ImageView>(R.id.completed_circle)
                    // A day where the goal was reached gets a filled circle and a check in the
                    // habit type's color; other days have both hidden.
                    if (habitDay.isGoalReached) {
                        val color = ContextCompat.getColor(card.context, widgets[i].habit.type.colorResId)
                        completedCircleView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        completedCheckView.visible()
                        completedCircleView.visible()
                    } else {
                        completedCheckView.gone()
                        completedCircleView.gone()
                    }

                    // Update the day label
                    val label = card.findViewById<LinearLayout>(R.id.days).getChildAt(it).findViewById<TextView>(R.id.label)
                    // Maps the cell index to a Calendar weekday (1 is Sunday through 7 is
                    // Saturday), starting from the configured first day of the week. With
                    // firstDayOfWeek 2, index 0 gives ((0+2-1)%7)+1 = 2, which is Monday. Index 6
                    // gives ((6+1)%7)+1 = 1, which is Sunday.
                    val dayNumberOfWeek = ((it + firstDayOfWeek - 1) % 7) + 1
                    val dayOfWeekLabel = DateUtils.getDayOfWeekString(dayNumberOfWeek, DateUtils.LENGTH_LONG)
                    // Only the first two letters of the long weekday name are shown.
                    label.text = dayOfWeekLabel.substring(0, 2)

                    // Highlight today label
                    if (habitDay.day.isToday) {
                        label.setTextColor(ContextCompat.getColor(card.context, R.color.fg_text_primary))
                    } else {
                        label.setTextColor(ContextCompat.getColor(card.context, R.color.habit_day_label))
                    }

                    // Update the progress circles
                    var habitWeekItemDay = widgets[i]
                    val currentDay = widgets[i].habitDays[it]
                    val dayProgressIndicatorsView = card.findViewById<LinearLayout>(R.id.days).getChildAt(it)
                    val habitTypeColor = ContextCompat.getColor(card.context, habitWeekItemDay.habit.type.colorResId)
                    var progressBackgroundView = dayProgressIndicatorsView.findViewById<CircularProgressBar>(R.id.habit_progress_bg)
                    var progressView = dayProgressIndicatorsView.findViewById<CircularProgressBar>(R.id.habit_progress_committed)
                    var progressDailyView = dayProgressIndicatorsView.findViewById<CircularProgressBar>(R.id.habit_progress)

                    // The preferred days become a list of day indices, which is compared below
                    // with each day's dayOfWeek.
                    val preferredDays = widgets[i].habit.preferredDays.map { it.dayIndex }

                    // The background progress indicator is full on the habit's preferred days and empty on the others
                    if (preferredDays.contains(currentDay.day.dayOfWeek)){
                        progressBackgroundView.setProgress(100f)
                    } else {
                        progressBackgroundView.setProgress(0f)
                    }
                    // Each day cell has three rings stacked on top of each other. The background
                    // ring marks preferred days. The committed ring shows cumulativePercent at 30%
                    // alpha of the type color. The daily ring shows percent in the full type
                    // color.
                    progressView.setProgress(currentDay.cumulativePercent)
                    progressView.setColor(ColorConverter.withAlphaPercent(habitTypeColor, 30))
                    progressDailyView.setColor(habitTypeColor)
                    progressDailyView.setProgress(currentDay.percent)

                    // Set the click listener
                    card.findViewById<LinearLayout>(R.id.days).getChildAt(it).setOnClickListener(HabitWeekDayClickListener(card, habitWeekItemDay, it))
                }

                if (widgets[i].habit.type == HabitType.STEPS) {
                    card.findViewById<ConstraintLayout>(R.id.call_to_action).setOnClick(StepsCallToActionListener(card))

                    // The connection flag is read from shared preferences and is false when the
                    // key is missing. With no connection, the call to action is shown and the
                    // divider's top margin is 0. With a connection, the call to action is hidden
                    // and the margin is expanded.
                    val connectedToGoogleFit = VelratoAppBase.prefs.getBoolean("google_fit.connection_enabled", false)
                    if (connectedToGoogleFit == true) {
                        card.findViewById<ConstraintLayout>(R.id.call_to_action).gone()
                    } else {
                        card.findViewById<ConstraintLayout>(R.id.call_to_action).visible()
                    }

                    val layoutParams = card.findViewById<View>(R.id.divider).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = if (connectedToGoogleFit == false) {
                        0
                    } else {
                        card.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt()
                    }
                    card.findViewById<View>(R.id.divider).layoutParams = layoutParams

                } else {
                    // Habit types other than steps never show the call to action. They always use
                    // the expanded divider margin, which is also reset here because the card may
                    // earlier have held a steps habit.
                    card.findViewById<ConstraintLayout>(R.id.call_to_action).gone()
                    val layoutParams = card.findViewById<View>(R.id.divider).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = card.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt()
                    card.findViewById<View>(R.id.divider).layoutParams = layoutParams
                }
            } else {
                card.gone()
            }
        }
    }

    override fun showDate(selectedDay: velrato.android.common.data.unit.Timestamp) {
        // The title is the long month name. The year is added after a space only when the day
        // falls outside the current year.
        var labelTitle = DateUtils.getMonthString(selectedDay.month, DateUtils.LENGTH_LONG)
        if (!selectedDay.isThisYear) {
            labelTitle = StringBuilder(labelTitle).append(' ').append(selectedDay.year).toString()
        }
        supportActionBar?.title = labelTitle
    }

    override fun showDayTitle(timestamp: Timestamp) {
        // today's week
        if (timestamp.isThisWeek) {
            week_information.text = resources.getString(R.string.this_week)
        }
        else {
            // next week
            val nextWeekEndDay = Timestamp.now().toCalendar().apply { add(Calendar.DAY_OF_YEAR, 7) }.timeInMillis
            if (timestamp.isSameWeek(velrato.android.common.data.unit.Timestamp.fromMillis(nextWeekEndDay))) {
                week_information.text = resources.getString(R.string.next_week)
            }
            else {
                // last week
                val previousWeekEndDay = Timestamp.now().toCalendar().apply { add(Calendar.DAY_OF_YEAR, -7) }.timeInMillis
                if (timestamp.isSameWeek(velrato.android.common.data.unit.Timestamp.fromMillis(previousWeekEndDay))) {
                    week_information.text = resources.getString(R.string.last_week)
                }
                else {
                    // other weeks
                    val startOfWeek = DateUtils.getDayOfWeekString(timestamp.startOfWeek.dayOfWeek, DateUtils.LENGTH_MEDIUM)
                    val endOfWeek = DateUtils.getDayOfWeekString(timestamp.endOfWeek.dayOfWeek, DateUtils.LENGTH_MEDIUM)
                    // The format pattern "00" pads day numbers to two digits, so 5 becomes "05".
                    // This gives a label such as "Mon 05 - Sun 11". Only day numbers are shown, so
                    // a week that crosses into a new month shows no month.
                    val zeroPadding = DecimalFormat("00")
                    val startDayNumber = zeroPadding.format(timestamp.startOfWeek.dayOfMonth)
                    val endDayNumber = zeroPadding.format(timestamp.endOfWeek.dayOfMonth)
                    week_information.text = "$startOfWeek $startDayNumber - $endOfWeek $endDayNumber"
                }
            }
        }
    }

    override fun showWeekTitle(selectedDay: velrato.android.common.data.unit.Timestamp) {
        // The chosen day is put on this activity's own intent and returned as an OK result, then
        // the screen closes so the caller can read the extra_timestamp extra.
        intent.putExtra("extra_timestamp", selectedDay)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showLoader() {
        loader.visible()
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun showEmptyState() {
        // Hides the card scroller. The empty view itself is made visible by hideContent.
        scroll_view.gone()
    }

    override fun hideEmptyState() {
        // Hides the empty view. The card scroller is shown again by showContent.
        no_content_view.gone()
    }

    override fun showContent() {
        scroll_view.visible()
    }

    override fun hideContent() {
        no_content_view.visibility = View.VISIBLE
    }

    override fun hidePastDayWarning() {
        // The past-day state is shown only through the edit button: it is visible when there is no
        // warning and gone when there is one.
        edit_button.visible()
    }

    override fun showPastDayWarning() {
        edit_button.gone()
    }

    override fun finish() {
        super.finish()
        // Every way of closing, including back navigation and the day-pick result, plays the
        // push-out-to-right transition, because the animation is set in finish itself.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
