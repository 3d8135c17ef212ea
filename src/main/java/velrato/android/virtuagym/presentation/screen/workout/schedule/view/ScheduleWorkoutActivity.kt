/*
 * Collects a start date and weekdays, then passes them to ScheduleWorkoutPresenter together with a
 * computed end date. onCreate reads the start date from the intent and wires both buttons, and
 * only then registers as the presenter's view and calls loadData. The presenter then pushes title,
 * image, difficulty, days per week and repeat through the view callbacks, and setDaysPerWeek
 * builds the weekday boxes. repeatWeeks, daysPerWeek and selectedDays are shared state: callbacks
 * and check boxes write them, and schedule reads them. The progress callbacks toggle the schedule
 * button, and showScheduleFinished closes the screen with its result.
 */
package velrato.android.virtuagym.presentation.screen.workout.schedule.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter
import velrato.virtuagym.client.android.R
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject

/**
 * Plans a workout (WorkoutDetailPresenter opens it for result 22 with the plan definition, the start date and the
 * users to plan for): the user picks the start day and the weekdays; the workout repeats for its number of weeks.
 * When planned, the screen returns the diary change ("extra_diary_modified_data") so the diary and home refresh.
 */
class ScheduleWorkoutActivity : BaseActivity(), ScheduleWorkoutPresenter.ScheduleWorkoutView {

    @Inject lateinit var presenter: ScheduleWorkoutPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Replaced in onCreate; today is only the value before that.
     */
    private var startDate: Timestamp = Timestamp.today()
    /**
     * Defaults that hold until the presenter calls setRepeat and setDaysPerWeek.
     */
    private var repeatWeeks = 1
    private var daysPerWeek = 3

    /** Weekdays chosen, as Calendar.DAY_OF_WEEK values (Calendar.SUNDAY = 1 ... Calendar.SATURDAY = 7). */
    private val selectedDays = sortedSetOf<Int>()

    /**
     * Empty if the extra is missing or is not a List.
     */
    @Suppress("UNCHECKED_CAST")
    private val userWeights: List<UserWeight>
        get() = intent.getSerializableExtra("extra_workout_user_weights") as? List<UserWeight> ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_workout)
        Injector.get(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // Falls back to the current time if no date was passed, and is cut to the start of that
        // day either way.
        startDate = Timestamp.fromMillis(intent.getLongExtra("extra_workout_start_date", System.currentTimeMillis())).startOfDay()
        findViewById<View>(R.id.start_date_container)!!.setOnClickListener { showStartDatePicker() }
        findViewById<View>(R.id.schedule_button)!!.setOnClickListener { schedule() }
        showStartDate()

        // The view is registered and loadData is called only after the views are wired, so the
        // presenter's callbacks find them ready.
        presenter.view = this
        presenter.loadData()
    }

    private fun schedule() {
        if (selectedDays.isEmpty()) {
            // Without a weekday there is nothing to plan; the day boxes are the hint.
            findViewById<View>(R.id.days_container)!!.requestFocus()
            return
        }
        // The range covers whole weeks, both ends included. Starting on the 1st with repeatWeeks 2
        // gives plusDays(13), so it ends at the close of the 14th.
        val endDate = startDate.plusDays(repeatWeeks * 7 - 1).endOfDay()
        // toSet passes a copy, so later check box changes do not alter the set handed to the
        // presenter.
        presenter.scheduleWorkout(startDate, endDate, selectedDays.toSet(), userWeights)
    }

    private fun showStartDatePicker() {
        val dialog: DatePickerDialog = dialogFactory.createDatePickerDialog()
        dialog.setDateFromCalendar(startDate.toCalendar())
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                val picked = (dialog as DatePickerDialog).selectedCalendar
                // The picked date is cut to the start of its day, matching the normalisation in
                // onCreate.
                startDate = Timestamp.fromMillis(picked.timeInMillis).startOfDay()
                showStartDate()
                dialog.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    private fun showStartDate() {
        // Formats the date in the medium style of the device's default locale.
        findViewById<TextView>(R.id.start_date)!!.text =
            java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(startDate.toDate())
    }

    /** One check box per weekday, in the locale's week order; [daysPerWeek] days spread over the week start checked. */
    private fun showDays() {
        val container = findViewById<LinearLayout>(R.id.days_container)!!
        // Removes the old boxes so that repeated setDaysPerWeek calls do not stack a second set.
        container.removeAllViews()
        val names = DateFormatSymbols.getInstance().shortWeekdays
        val firstDay = Calendar.getInstance().firstDayOfWeek
        // Rotates DAY_OF_WEEK values to start at the locale's first day. With Monday (2) first,
        // the week is 2, 3, 4, 5, 6, 7, 1; with Sunday (1) first, it is 1 through 7.
        val week = (0 until 7).map { (firstDay - 1 + it) % 7 + 1 }
        // Pre-fills only while nothing is selected, so a later call keeps the user's picks.
        if (selectedDays.isEmpty()) {
            // daysPerWeek is clamped to 1..7 before spacing. For 3, the step is 2.33 and the
            // positions are 0, 2 and 4, which on a Monday-first week checks Monday, Wednesday and
            // Friday. For 10, all seven days are checked.
            val step = 7.0 / daysPerWeek.coerceIn(1, 7)
            (0 until daysPerWeek.coerceIn(1, 7)).forEach { selectedDays.add(week[(it * step).toInt()]) }
        }
        week.forEach { day ->
            container.addView(CheckBox(this).apply {
                // shortWeekdays is indexed by the DAY_OF_WEEK constants, so day can be used
                // directly.
                text = names[day]
                isChecked = selectedDays.contains(day)
                // Writes straight into selectedDays, which schedule reads.
                setOnCheckedChangeListener { _, checked -> if (checked) selectedDays.add(day) else selectedDays.remove(day) }
            })
        }
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.workout_title)!!.text = title
    }

    override fun setDaysPerWeek(daysPerWeek: Int) {
        // A value of 0 or below falls back to 3 before the label and the boxes are built.
        this.daysPerWeek = if (daysPerWeek > 0) daysPerWeek else 3
        findViewById<TextView>(R.id.days_per_week)!!.text =
            resources.getQuantityString(R.plurals.day_plural, this.daysPerWeek, this.daysPerWeek)
        showDays()
    }

    override fun setRepeat(repeat: Int) {
        // A value of 0 or below counts as one week.
        repeatWeeks = if (repeat > 0) repeat else 1
        findViewById<TextView>(R.id.repeat)!!.text = resources.getQuantityString(R.plurals.workoutdetails_repeat_weeks, repeatWeeks, repeatWeeks)
    }

    override fun hideProgress() {
        findViewById<View>(R.id.loading)!!.visibility = View.GONE
        // The button is disabled while progress shows, so the same schedule cannot be sent twice.
        findViewById<View>(R.id.schedule_button)!!.isEnabled = true
    }

    override fun showProgress() {
        findViewById<View>(R.id.loading)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.schedule_button)!!.isEnabled = false
    }

    /**
     * Returns 0 if the intent has no plan definition id.
     */
    override fun getPlanDefinitionId(): Long = intent.getLongExtra("extra_plan_definition_local_id", 0L)

    override fun showScheduleFinished(timestamp: Timestamp, planInstanceLocalId: Long) {
        // The result carries the screen's own startDate as the diary date, together with the new
        // plan instance's local id.
        val data = Intent().putExtra(
            "extra_diary_modified_data",
            DiaryModifiedActivitiesData(timestamp = startDate, planInstanceLocalId = planInstanceLocalId)
        )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun setImage(picturePath: String?) {
        imageLoader.loadThumb(picturePath, ImageQualityPath.WORKOUT_THUMB_800_380)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.workout_image)!!)
    }

    override fun setDifficulty(difficulty: Difficulty) {
        findViewById<TextView>(R.id.difficulty)!!.setText(difficulty.titleResId)
    }

    override fun showScheduleCount(count: Int) {
        // The plural form follows count.
        Toast.makeText(this, resources.getQuantityString(R.plurals.workout_assigned_successfully, count, count), Toast.LENGTH_SHORT).show()
    }

    override fun showError() {
        Toast.makeText(this, R.string.error_something_wrong_try_again, Toast.LENGTH_SHORT).show()
    }
}
